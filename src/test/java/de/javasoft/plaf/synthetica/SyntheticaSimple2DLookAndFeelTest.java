/*
 * Checks the installed Simple2D look and feel end to end: field insets, the pixels of a decorated
 * and an undecorated frame painted into an image, the close button and the painters' cache hashes.
 * Frames are built and painted on the event dispatch thread, found again by the component names
 * the root pane UI gives them, and disposed after each test.
 */
package de.javasoft.plaf.synthetica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.plaf.synthetica.simple2D.FormattedTextFieldPainter;
import de.javasoft.plaf.synthetica.simple2D.RootPanePainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthUI;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SyntheticaSimple2DLookAndFeelTest {
	
	/**
	 * RGB of the test logo; the decorated test looks for it anywhere in the painted image.
	 */
	private static final int LOGO = 0x00FF00;
	
	private JFrame frame;
	
	@BeforeAll
	static void install() throws Exception {
		UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
	}
	
	@AfterEach
	void dispose() throws Exception {
		// The decoration default is static, so it is reset here to keep it from leaking into the
		// undecorated test.
		JFrame.setDefaultLookAndFeelDecorated(false);
		if(this.frame != null) SwingUtilities.invokeAndWait(this.frame::dispose);
	}
	
	@Test
	void installingGivesFieldsTheThemeInsets() {
		JFormattedTextField field = new JFormattedTextField(12);
		assertInstanceOf(SynthUI.class, field.getUI());
		// The test expects the insets that the theme's style gives formatted fields.
		assertEquals(new Insets(4, 6, 4, 6), field.getInsets());
	}
	
	@Test
	void decoratedFrameShowsTitlePaneOutlineNoticeAndLogo() throws Exception {
		JFrame.setDefaultLookAndFeelDecorated(true);
		BufferedImage img = showAndPaint();
		int w = img.getWidth(), h = img.getHeight();
		// The border adds an inset of 3 on top, so image row 0 lies in the outline and row 6
		// inside the title pane, which starts at row 3. isEvalCopy returns true, so on this
		// unmaximized frame the bottom inset is 3 + 16 = 19, which holds the notice rows checked
		// below.
		assertTrue(find(this.frame, "RootPane.titlePane").getY() < 5);
		assertEquals(0xEC, img.getRGB(w / 2, 6) & 0xFF, "title pane background");
		assertTrue((img.getRGB(w / 2, 0) & 0xFF) < 0xC0, "outer outline");
		assertTrue(hasColor(img, 0, h - 16, w, 16, 0xCC0000), "evaluation notice");
		assertTrue(hasColor(img, 0, 0, w, h, LOGO), "logo");
	}
	
	@Test
	void undecoratedFrameHasNoDecorations() throws Exception {
		BufferedImage img = showAndPaint();
		int w = img.getWidth(), h = img.getHeight();
		assertNull(find(this.frame, "RootPane.titlePane"));
		// Without decorations the test expects a blue channel of 0xF2 where the decorated frame
		// has its outline.
		assertEquals(0xF2, img.getRGB(w / 2, 0) & 0xFF, "no outline");
		assertFalse(hasColor(img, 0, 0, w, h, 0xCC0000));
		assertFalse(hasColor(img, 0, 0, w, h, LOGO));
	}
	
	@Test
	void closeButtonDisposesFrame() throws Exception {
		JFrame.setDefaultLookAndFeelDecorated(true);
		SwingUtilities.invokeAndWait(() -> {
			this.frame = new JFrame("closing");
			this.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// pack makes the frame displayable, which runs the title pane's addNotify and sets the
			// window that the close action sends WINDOW_CLOSING to. With DISPOSE_ON_CLOSE the
			// frame is disposed during doClick.
			this.frame.pack();
			((JButton) find(this.frame, "RootPane.closeButton")).doClick();
		});
		assertFalse(this.frame.isDisplayable());
	}
	
	@Test
	void cacheHashOfRootPaneBorderIsNone() {
		JRootPane root = new JRootPane();
		SynthContext context = new SynthContext(root, Region.ROOT_PANE, SynthLookAndFeel.getStyle(root, Region.ROOT_PANE), SynthConstants.ENABLED);
		RootPanePainter painter = new RootPanePainter();
		// The Simple2D root pane painter is expected to return -1 for its border but the formatted
		// field painter's hash for the title pane background.
		assertEquals(-1, painter.getCacheHash(context, 10, 20, 0, "paintRootPaneBorder"));
		assertEquals(new FormattedTextFieldPainter().getCacheHash(context, 10, 20, 0, "paintTitlePaneBackground"), 
				painter.getCacheHash(context, 10, 20, 0, "paintTitlePaneBackground"));
	}
	
	private BufferedImage showAndPaint() throws Exception {
		BufferedImage[] img = new BufferedImage[1];
		SwingUtilities.invokeAndWait(() -> {
			this.frame = new JFrame("Simple2D");
			this.frame.getRootPane().putClientProperty("Synthetica.logoRenderer", new Logo());
			this.frame.setBounds(40, 40, 300, 200);
			this.frame.setVisible(true);
			this.frame.validate();
			// Painting the root pane directly also draws its border; validate above has already
			// laid out the title pane.
			img[0] = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img[0].createGraphics();
			this.frame.getRootPane().paint(g);
			g.dispose();
		});
		return img[0];
	}
	
	private static boolean hasColor(BufferedImage img, int x, int y, int w, int h, int rgb) {
		for(int i = x; i < x + w; i++) {
			for(int j = y; j < y + h; j++) {
				// Alpha is masked off, so only an exact RGB match counts.
				if((img.getRGB(i, j) & 0xFFFFFF) == rgb) return true;
			}
		}
		return false;
	}
	
	/**
	 * Depth-first search by component name; returns null when no component has the name.
	 */
	private static Component find(Container c, String name) {
		for(Component child : c.getComponents()) {
			if(name.equals(child.getName())) return child;
			Component found = child instanceof Container ? find((Container) child, name) : null;
			if(found != null) return found;
		}
		return null;
	}
	
	private static class Logo implements Icon {
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(new Color(LOGO));
			g.fillRect(x, y, 8, 8);
		}
		public int getIconWidth() {
			return 8;
		}
		public int getIconHeight() {
			return 8;
		}
	}
}
