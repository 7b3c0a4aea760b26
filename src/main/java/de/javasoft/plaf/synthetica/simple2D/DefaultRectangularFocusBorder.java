package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthStyle;

/**
 * This border is used only to draw the focus as a double rectangle.
 * 
 */
public class DefaultRectangularFocusBorder implements Border {
	
	/**
	 * The size of the focus border.
	 */
	private static final int BORDER_SIZE = 2;
	
	/**
	 * The focus color.
	 */
	private Color color;
	
	/**
	 * Creates a new default rectangular focus border.
	 */
	public DefaultRectangularFocusBorder() {
		this(null);
	}
	
	/**
	 * Creates a new default rectangular focus border.
	 * 
	 * @param color The color of the focus border 
	 * or null, to use the default from the {@link SyntheticaSimple2DLookAndFeel#FOCUS} variable.
	 */
	public DefaultRectangularFocusBorder(Color color) {
		this.color = color;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Insets getBorderInsets(Component c) {
		// Cells edited in a table take the table cell renderer's horizontal insets, so the edited
		// text does not shift sideways against the rendered text.
		if(c.getParent() instanceof JTable) {
			// inside a table use the horizontal insets of the table cell renderer
			JLabel label = new JLabel();
			// The name selects the "Table.cellRenderer" style entry for the label region.
			label.setName("Table.cellRenderer");
			SynthStyle style = SyntheticaLookAndFeel.getStyleFactory().getStyle(label, Region.LABEL);
			Insets ins = style.getInsets(new SynthContext(label, Region.LABEL, style, 0), null);			
			return new Insets(BORDER_SIZE, ins.left, BORDER_SIZE, ins.right);
		}
		// Outside a table, every side reserves room for the two nested rectangles.
		return new Insets(BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isBorderOpaque() {
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2d = (Graphics2D) g;
		// A null color is resolved on every paint, so a change to the FOCUS constant takes effect
		// without recreating the border.
		g2d.setPaint(this.color == null ? SyntheticaSimple2DLookAndFeel.FOCUS : this.color);
		// Widths are reduced by one because an outline drawn from x to x+w covers w+1 pixels.
		g2d.draw(createShape(x, y, w - 1, h - 1));
		// The second rectangle is inset one pixel on each side, so w=10 gives outlines of width 9
		// at x and 7 at x+1.
		g2d.draw(createShape(x + 1, y + 1, w - 1 - 2, h - 1 - 2));
	}
	
	/**
	 * Creates a new shape.
	 * 
	 * @param x the X coordinate of the upper-left corner of the specified rectangular shape
	 * @param y the Y coordinate of the upper-left corner of the specified rectangular shape
	 * @param w the width of the specified rectangular shape
	 * @param h the height of the specified rectangular shape
	 * @return a new shape with the given values
	 */
	private Shape createShape(float x, float y, float w, float h) {
		return new Rectangle2D.Float(x, y, w, h);
	}
}
