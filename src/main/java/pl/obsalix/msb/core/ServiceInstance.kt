package pl.obsalix.msb.core

/**
 * Holds a service-specific instance.
 */
open class ServiceInstance(val instance: Any)
