package de.javasoft.plaf.synthetica.painter;

/**
 * The base of the theme painters of progress bars.
 * 
 */
public class ProgressBarPainter extends SyntheticaPainter {
}
