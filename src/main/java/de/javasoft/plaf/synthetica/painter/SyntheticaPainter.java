package de.javasoft.plaf.synthetica.painter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.util.Objects;

import javax.swing.JTable;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/** The base of the painters: prepares the graphics and computes the sizes of the painted shapes. */
public abstract class SyntheticaPainter extends SynthPainter {
	
	/** Returns the factor that the painters paint at. */
	protected float getScale() {
		// All scaled sizes are multiplied by this factor, so at 1 they stay unchanged.
		return 1f;
	}
	
	/** Scales an arc. */
	protected float scaleArc(float arc) {
		return arc * getScale();
	}
	
	/** Creates the stroke that outlines are drawn with. */
	protected BasicStroke createStroke(SynthContext context) {
		// The outline is as wide as the scale, so one pixel at scale 1.
		return new BasicStroke(getScale());
	}
	
	/**
	 * Returns a copy of the graphics translated to x, y and by half the stroke width, so an outline
	 * drawn from 0,0 falls on the pixels of the painted box.
	 */
	protected Graphics2D prepareGraphics2D(SynthContext context, Graphics graphics, int x, int y, boolean antiAlias) {
		BasicStroke stroke = createStroke(context);
		Graphics2D g = prepareGraphics2D(context, graphics, x, y, antiAlias, false, stroke);
		// Shifting by half the line width centres a line drawn at 0 on pixel x rather than across
		// x-1 and x. For example, x = 10 with a 1 pixel stroke translates to 10.5.
		float half = stroke.getLineWidth() / 2;
		g.translate(x + half, y + half);
		return g;
	}
	
	/** Returns an untranslated copy of the graphics, for shapes drawn in absolute coordinates. */
	protected Graphics2D prepareGraphics2D(SynthContext context, Graphics graphics, int x, int y, boolean antiAlias, 
			boolean normalizeStroke, BasicStroke stroke) {
		// Hints, stroke and translation are set on a copy so they don't reach the caller's
		// graphics. The copy must be released with restoreGraphics2D.
		Graphics2D g = (Graphics2D) graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
				antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, 
				normalizeStroke ? RenderingHints.VALUE_STROKE_NORMALIZE : RenderingHints.VALUE_STROKE_PURE);
		g.setStroke(stroke);
		return g;
	}
	
	/** Releases a graphics returned by a prepareGraphics2D method. */
	protected void restoreGraphics2D(Graphics2D g) {
		g.dispose();
	}
	
	/**
	 * Returns the size of a shape whose outline, drawn by the prepared graphics, covers length +
	 * offset * scale pixels.
	 */
	protected float calcRelativeLength(Graphics2D g, float length, float offset) {
		// Length 20, stroke 1 and offset 0 give 19. Outlined from the half-pixel origin, that
		// covers 20 pixels.
		return length - getStrokeWidth(g) + offset * getScale();
	}
	
	/** Returns an arc changed by a scaled offset, never below 0. */
	protected float calcRelativeArc(Graphics2D g, float arc, float offset) {
		// Arc 4 with offset -6 gives 0, not -2.
		return Math.max(0, arc + offset * getScale());
	}
	
	/** Returns a position moved by a scaled offset. */
	protected float calcRelativePos(Graphics2D g, float pos, float offset) {
		return pos + offset * getScale();
	}
	
	/** Returns a gradient position moved by a scaled offset. */
	protected float calcRelativeGradientPos(Graphics2D g, float pos, float offset) {
		return calcRelativePos(g, pos, offset);
	}
	
	/**
	 * Returns the shape less the outline that the stroke of the graphics draws, so a fill stays inside
	 * the border.
	 */
	protected Shape subtractStroke(Graphics2D g, Shape shape) {
		Area area = new Area(shape);
		// The whole stroked band is removed, so the fill ends at the inner edge of the outline.
		area.subtract(new Area(g.getStroke().createStrokedShape(shape)));
		return area;
	}
	
	/** Creates a linear gradient; where start and end fall together, the first color. */
	protected Paint createLinearGradientPaint(float x1, float y1, float x2, float y2, float[] fractions, Color[] colors) {
		// LinearGradientPaint rejects equal start and end points, as a zero height gradient would
		// have.
		if(x1 == x2 && y1 == y2) return colors[0];
		return new LinearGradientPaint(x1, y1, x2, y2, fractions, colors);
	}
	
	/**
	 * Tells whether the component is to be painted: a cell editor inside a table is not, the table's
	 * focus border frames it there.
	 */
	protected boolean paintCheck(SynthContext context) {
		// A cell editor's parent is the JTable while it edits.
		return !(context.getComponent().getParent() instanceof JTable);
	}
	
	/** Returns a hash of what a painted image depends on. */
	public int getCacheHash(SynthContext context, int paintedWidth, int paintedHeight, int paintedX, String paintMethod) {
		// Two paints that differ only in something left out of this hash, such as y or colors, get
		// the same value.
		return Objects.hash(context.getComponentState(), paintedWidth, paintedHeight, paintedX, paintMethod);
	}
	
	/** Returns the insets of a painted image that are not scaled. */
	public Insets getCacheScaleInsets(SynthContext context, String paintMethod) {
		// Zero insets mean the whole image is scaled.
		return new Insets(0, 0, 0, 0);
	}
	
	/** Returns the line width of the stroke of the graphics. */
	private float getStrokeWidth(Graphics2D g) {
		return ((BasicStroke) g.getStroke()).getLineWidth();
	}
}
