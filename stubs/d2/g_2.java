// Stand-in for the PDF renderer's page-error listener.
package d2;

public interface g_2 {
    void i(int page, Throwable t);
}
