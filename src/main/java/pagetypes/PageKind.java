package pagetypes;

/**
 * The pages an OpenPageEvent can ask for.
 */
public enum PageKind {
    TARGET
}
