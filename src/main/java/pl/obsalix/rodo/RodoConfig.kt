package pl.obsalix.rodo


class RodoConfig(
  val context: RodoClient,
  val layoutRes: Int,
  val agreeTypes: Set<ConsentCategory>,
  val client: RodoConsent.Brand,
  val identifier: RodoConsent.Status
  )
{

  /**
   * Fields start from RodoDefaults. callback is a val, so it always keeps the default.
   */
  class Builder {
    var rodoTrafficListener : RodoClient? = null
    var rodoColor: Int? = null
    var agreeTypes : Set<ConsentCategory> = RodoDefaults.defaultEnabledCategories
    var client : RodoConsent.Brand = RodoDefaults.defaultBrand
    val callback : RodoConsent.Status = RodoDefaults.defaultStatus
  }

}
