// Stand-in for the PDF renderer's fit policy.
package h2;

public enum b_2 {
    BOTH
}
