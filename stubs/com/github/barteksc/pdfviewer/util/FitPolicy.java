// Stand-in for the PDF renderer's fit policy.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /**
     * The library also has WIDTH and HEIGHT.
     */
    BOTH
}
