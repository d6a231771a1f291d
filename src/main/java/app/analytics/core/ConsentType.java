package app.analytics.core;

/**
 * <p>Kinds of consent basis.
 */
public enum ConsentType {
   /**
    * Constants are declared in this order, so reordering them changes their ordinal() values.
    */
   CONSENT,
   LEGITIMATE_INTEREST,
   FLEXIBLE_CONSENT,
   FLEXIBLE_LEGITIMATE_INTEREST;
}
