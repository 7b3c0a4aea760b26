package de.javasoft.plaf.synthetica.painter;

/**
 * The base of the theme painters of formatted text fields.
 * 
 */
public class FormattedTextFieldPainter extends SyntheticaPainter {
}
