// Stand-in for the AutoSize library's CustomAdapt (no registry here serves AutoSize):
// a screen that gives its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
