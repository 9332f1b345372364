/*
 * Annotation readable by reflection at runtime that attaches a class to a type or field.
 */
package binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ConverterBinding {
    // Annotated elements that omit this get true.
    boolean nullSafe() default true;
    Class value();
}
