package pl.obsalix.rodo

import pl.obsalix.czateria.CzateriaApplication

class RodoConfig(
  val context: RodoClient,
  val layoutRes: Int,
  val agreeTypes: Set<ConsentCategory>,
  val client: RodoConsent.Brand,
  val identifier: RodoConsent.AppIdentifier
  )
{

  /**
   * Fields start from RodoDefaults. identifier is a val, so it always keeps the default.
   */
  class Builder {
    var application : CzateriaApplication? = null
    var sourceCode: Int? = null
    var agreeTypes : Set<ConsentCategory> = RodoDefaults.defaultEnabledCategories
    var client : RodoConsent.Brand = RodoDefaults.defaultBrand
    val identifier : RodoConsent.AppIdentifier = RodoDefaults.defaultStatus
  }

}
