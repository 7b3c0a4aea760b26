package de.javasoft.plaf.synthetica.painter;

/**
 * The base of the theme painters of password fields.
 * 
 */
public class PasswordFieldPainter extends SyntheticaPainter {
}
