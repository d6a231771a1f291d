package androidx.lifecycle;

import coroutines.Scope;

/**
 * This abstract class declares no members; subclasses supply the whole Scope implementation.
 */
public abstract class i_2 implements Scope {}
