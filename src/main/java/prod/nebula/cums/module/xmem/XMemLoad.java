/*
 * Declares an empty public class with no fields or methods.
 */
package prod.nebula.cums.module.xmem;

public class XMemLoad {
}
