package pi;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * The per-element accessors take an int index, and size() returns the element count.
 */
public interface DeclarationInfo {
    DeclarationKind getKind();

    String getName();

    List<Annotation> getAnnotations();

    boolean isInline();

    DeclarationInfo typeAt(int index);

    int indexOfName(String name);

    String nameAt(int index);

    List<Annotation> annotationsAt(int index);

    boolean isNullable();

    boolean isNullableAt(int index);

    int size();
}
