package pl.obsalix.msb.core

/** The mobile services a device offers: Google's (GMS) or Huawei's (HMS). */
enum class Implementation {
    GMS,
    HMS
}
