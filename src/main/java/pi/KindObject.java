/*
 * Groups five kinds of DeclarationKind under one abstract KindObject branch. Each kind is a final
 * subclass with one eagerly built shared INSTANCE, so callers can refer to the kind without
 * creating objects.
 */
package pi;

public abstract class KindObject extends DeclarationKind {
    public static final class ObjectKindA extends KindObject {
        /**
         * Created when the class loads; the class adds no fields.
         */
        public static final ObjectKindA INSTANCE = new ObjectKindA();
    }

    public static final class ObjectKindB extends KindObject {
        public static final ObjectKindB INSTANCE = new ObjectKindB();
    }

    public static final class ObjectKindC extends KindObject {
        public static final ObjectKindC INSTANCE = new ObjectKindC();
    }

    public static final class ObjectKindD extends KindObject {
        public static final ObjectKindD INSTANCE = new ObjectKindD();
    }

    public static final class ObjectKindE extends KindObject {
        public static final ObjectKindE INSTANCE = new ObjectKindE();
    }
}
