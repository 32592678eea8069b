// Stand-in for the PDF renderer's page-change listener.
package d2;

public interface f_2 {
    void n(int page, int pageCount);
}
