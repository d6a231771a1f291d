/*
 * Describes a serializable declaration: its kind, name, annotations, inline and nullable flags,
 * plus per-child type, name, annotations and nullability looked up by index.
 */
package pi;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.descriptors.SerialKind;

public interface DeclarationInfo {
    SerialKind getKind();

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
