package de.javasoft.plaf.synthetica.simple2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.text.JTextComponent;

/** Fills and outlines the shapes of the text component painters. */
public class TextComponentPainter {
	
	/** The background of disabled or read-only fields. */
	private static final Color INACTIVE_BACKGROUND = new Color(0xF0F0F0);
	
	/**
	 * Fills the shape with the field's background, a light grey when the field is disabled or not
	 * editable.
	 */
	public static void fill(SynthContext context, Shape s, Graphics2D g, int x, int y, int w, int h) {
		JComponent c = context.getComponent();
		// Components that are not text components count as editable, so for them only enabled
		// decides.
		boolean editable = !(c instanceof JTextComponent) || ((JTextComponent) c).isEditable();
		g.setPaint(c.isEnabled() && editable ? c.getBackground() : INACTIVE_BACKGROUND);
		g.fill(s);
	}
	
	/** Outlines the shape in a translucent black, lighter when the field is disabled. */
	public static void draw(SynthContext context, Shape s, Graphics2D g, int x, int y, int w, int h) {
		// The disabled outline has half the alpha of the enabled one.
		g.setPaint(new Color(0x00, 0x00, 0x00, context.getComponent().isEnabled() ? 0x4C : 0x26));
		g.draw(s);
	}
}
