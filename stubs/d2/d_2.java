// Stand-in for the PDF renderer's load-complete listener.
package d2;

public interface d_2 {
    void o(int totalPages);
}
