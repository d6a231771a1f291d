/*
 * Groups four kinds of DeclarationKind under one abstract TypeKind branch. Each kind is a final
 * subclass exposing one eagerly built shared INSTANCE.
 */
package pi;

public abstract class TypeKind extends DeclarationKind {
    public static final class TypeKindA extends TypeKind {
        public static final TypeKindA INSTANCE = new TypeKindA();
    }

    public static final class TypeKindB extends TypeKind {
        public static final TypeKindB INSTANCE = new TypeKindB();
    }

    public static final class TypeKindC extends TypeKind {
        public static final TypeKindC INSTANCE = new TypeKindC();
    }

    public static final class TypeKindD extends TypeKind {
        public static final TypeKindD INSTANCE = new TypeKindD();
    }
}
