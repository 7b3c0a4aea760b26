/*
 * Tests that paint Swing components under the Synthetica Simple2D look and feel into ARGB images
 * and check single pixels. The look and feel is installed once, before any test runs. Whole
 * components are painted through `paint`, while `paintBorder` asks the style's Synth painter for a
 * text field border in an explicit state, so focus can be tested without a window. `blue` tells
 * the progress fill apart from the neutral background.
 */
package de.javasoft.plaf.synthetica.simple2D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel;

import java.awt.ComponentOrientation;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PainterTest {
	
	/**
	 * Default image size, taken as a typical single-line field or horizontal bar.
	 */
	private static final int W = 100, H = 24;
	
	@BeforeAll
	static void install() throws Exception {
		UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
	}
	
	@Test
	void formattedTextFieldHasOutlineAndBackground() {
		BufferedImage img = paint(new JFormattedTextField(), W, H);
		assertEquals(0x4C000000, img.getRGB(W / 2, 0), "top outline");
		assertEquals(0x4C000000, img.getRGB(0, H / 2), "left outline");
		assertEquals(0x4C000000, img.getRGB(W - 1, H / 2), "right outline");
		assertEquals(0xFFFFFFFF, img.getRGB(W / 2, 1), "background");
		// Shift binds tighter than the mask, so this tests the top bit of the alpha byte: a corner
		// pixel below half opacity counts as rounded off.
		assertEquals(0, img.getRGB(0, 0) >>> 24 & 0x80, "rounded corner");
	}
	
	@Test
	void focusedFieldsShowDoubleFocusRing() {
		int focus = SyntheticaSimple2DLookAndFeel.FOCUS.getRGB();
		for(JComponent field : new JComponent[]{new JFormattedTextField(), new JPasswordField()}) {
			BufferedImage focused = paintBorder(field, SynthConstants.FOCUSED);
			assertEquals(focus, focused.getRGB(W / 2, 0));
			assertEquals(focus, focused.getRGB(W / 2, 1));
			assertEquals(focus, focused.getRGB(W - 2, H / 2));
			// Only the border is painted here, so the third row has no background and stays fully
			// transparent inside the two-pixel ring.
			assertEquals(0, focused.getRGB(W / 2, 2));
			BufferedImage plain = paintBorder(field, SynthConstants.ENABLED);
			assertEquals(0x4C000000, plain.getRGB(W / 2, 0));
			assertEquals(0, plain.getRGB(W / 2, 1));
		}
	}
	
	@Test
	void tableCellEditorIsNotPainted() {
		JFormattedTextField field = new JFormattedTextField();
		// Giving the field a `JTable` parent is the case whose border is expected to paint
		// nothing, even when focused.
		new JTable(1, 1).add(field);
		BufferedImage img = paintBorder(field, SynthConstants.FOCUSED);
		assertEquals(0, img.getRGB(W / 2, 0));
		assertEquals(0, img.getRGB(W / 2, 1));
	}
	
	@Test
	void progressBarFillsTheDoneHalf() {
		BufferedImage img = paint(bar(50), W, H);
		assertTrue(blue(img, 25, H / 2));
		assertTrue(!blue(img, 75, H / 2));
		// Pixels at (3,3) and (48,H-4) sit just inside the outline and just left of the 50% edge.
		assertTrue(blue(img, 3, 3) && blue(img, 48, H - 4), "fill stays inside the outline");
	}
	
	@Test
	void progressBarFillFollowsOrientation() {
		JProgressBar rtl = bar(50);
		rtl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		BufferedImage img = paint(rtl, W, H);
		assertTrue(!blue(img, 25, H / 2) && blue(img, 75, H / 2), "right to left");
		JProgressBar vertical = bar(50);
		vertical.setOrientation(JProgressBar.VERTICAL);
		// Width and height are swapped so the bar is tall; the fill is expected in the lower half.
		img = paint(vertical, H, W);
		assertTrue(!blue(img, H / 2, 25) && blue(img, H / 2, 75), "vertical");
	}
	
	@Test
	void progressBarDisabledEmptyAndThin() {
		JProgressBar disabled = bar(50);
		disabled.setEnabled(false);
		BufferedImage img = paint(disabled, W, H);
		assertTrue(!blue(img, 25, H / 2));
		// The disabled fill must have a blue channel more than 8 below the unfilled part, meaning
		// a darker grey.
		assertTrue((img.getRGB(25, H / 2) & 0xFF) < (img.getRGB(75, H / 2) & 0xFF) - 8, "grey fill");
		img = paint(bar(0), W, H);
		// At value 0 nothing is filled, so both halves show the same background.
		assertEquals(img.getRGB(75, H / 2), img.getRGB(25, H / 2));
		img = paint(bar(50), W, 3);
		assertTrue(img.getRGB(W / 2, 1) >>> 24 > 0, "a 3 px bar paints its background");
	}
	
	private static JProgressBar bar(int value) {
		JProgressBar bar = new JProgressBar();
		bar.setValue(value);
		return bar;
	}
	
	private static boolean blue(BufferedImage img, int x, int y) {
		int rgb = img.getRGB(x, y);
		// Blue channel minus red channel above 16; for example 0xFF3070E0 gives 224 - 48 = 176,
		// while any grey gives 0.
		return (rgb & 0xFF) - (rgb >> 16 & 0xFF) > 16;
	}
	
	private static BufferedImage paint(JComponent c, int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		// `paint` works within the component's bounds, so without a size the image would stay
		// empty.
		c.setSize(w, h);
		Graphics2D g = img.createGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}
	
	private static BufferedImage paintBorder(JComponent field, int state) {
		// Password fields have their own region, so their style and painter method differ from the
		// formatted field's.
		Region region = field instanceof JPasswordField ? Region.PASSWORD_FIELD : Region.FORMATTED_TEXT_FIELD;
		SynthStyle style = SynthLookAndFeel.getStyle(field, region);
		SynthContext context = new SynthContext(field, region, style, state);
		SynthPainter painter = style.getPainter(context);
		BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		if(field instanceof JPasswordField) {
			painter.paintPasswordFieldBorder(context, g, 0, 0, W, H);
		} else {
			painter.paintFormattedTextFieldBorder(context, g, 0, 0, W, H);
		}
		g.dispose();
		return img;
	}
}
