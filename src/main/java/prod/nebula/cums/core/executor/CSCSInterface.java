package prod.nebula.cums.core.executor;

/**
 * The CSCS control interface that CoreLoader holds; no member of it is called.
 */
public interface CSCSInterface {
}
