/*
 * Paints the background and border of a formatted text field as rounded rectangles whose arc is 8
 * scaled through scaleArc. Fill and outline go through TextComponentPainter. Both methods return
 * early when paintCheck fails, and both pair prepareGraphics2D with restoreGraphics2D. A focused
 * field also gets a double outline in the focus color.
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class FormattedTextFieldPainter extends de.javasoft.plaf.synthetica.painter.FormattedTextFieldPainter {
	
	private static final float ARC = 8;
	
	/**
	 * {@inheritDoc}
	 */
	public void paintFormattedTextFieldBackground(SynthContext context, Graphics graphics, int x, int y, int w, int h) {
		// Nothing has been prepared yet, so this early return needs no restoreGraphics2D.
		if(!paintCheck(context)) return;
		
		Graphics2D g = prepareGraphics2D(context, graphics, x, y, true);
		
		Shape s = createShape(0, 0,
				calcRelativeLength(g, w, 0),
				calcRelativeLength(g, h, 0),
				scaleArc(ARC)
		);
		// The fill uses the shape after subtractStroke, while the border method draws the
		// unmodified shape.
		TextComponentPainter.fill(context, subtractStroke(g, s), g, x, y, w, h);
		
		restoreGraphics2D(g);
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paintFormattedTextFieldBorder(SynthContext context, Graphics graphics, int x, int y, int w, int h) {
        if(!paintCheck(context)) return;
		
		Graphics2D g = prepareGraphics2D(context, graphics, x, y, true);
		
		Shape s = createShape(0, 0,
				calcRelativeLength(g, w, 0),
				calcRelativeLength(g, h, 0),
				scaleArc(ARC)
		);
		TextComponentPainter.draw(context, s, g, x, y, w, h);
		
		// focus
		if((context.getComponentState() & SynthConstants.FOCUSED) > 0) {
			// The outer line is redrawn in the focus color. A second line starts one scale unit
			// in, with its length and arc reduced by the -2 offset, which forms a two-line ring.
			g.setPaint(SyntheticaSimple2DLookAndFeel.FOCUS);
			g.draw(s);
			g.draw(createShape(getScale(), getScale(),
					calcRelativeLength(g, w, -2),
					calcRelativeLength(g, h, -2),
					calcRelativeArc(g, scaleArc(ARC), -2)
			));
		}
		// Restores the graphics state that prepareGraphics2D changed, on both the focused and
		// unfocused paths.
		restoreGraphics2D(g);
		

	}
	
	private Shape createShape(float x, float y, float w, float h, float arc) {
		return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
	}
}
