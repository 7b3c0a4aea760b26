package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.RootPanePainter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthRootPaneUI;

/**
 * The root pane UI: decorates a window whose root pane has a window decoration style other than
 * NONE with a border, a title pane and a content background, painted by the theme's root pane
 * painter.
 */
public class SyntheticaRootPaneUI extends SynthRootPaneUI {
	
	/** The width of the two outlines that the border leaves room for. */
	private static final int OUTLINE_SIZE = 3;
	
	/** The height of the evaluation notice strip. */
	private static final int NOTICE_HEIGHT = 16;
	
	/** The state handed to the painter. */
	private final SyntheticaState state = new SyntheticaState();
	
	/** The root pane of this UI. */
	private JRootPane root;
	
	/** The title pane while the window is decorated, else null. */
	private TitlePane titlePane;
	
	/** The border the root pane had before it was decorated. */
	private Border savedBorder;
	
	/** The layout the root pane had before it was decorated. */
	private LayoutManager savedLayout;
	
	/** Creates a new UI for a root pane. */
	public static ComponentUI createUI(JComponent c) {
		// One instance per root pane, since the fields hold that pane's decorations.
		return new SyntheticaRootPaneUI();
	}
	
	/**
	 * Tells whether this copy is an evaluation copy. This build holds no licence data and no way to
	 * verify a key, so every copy is one.
	 */
	public static boolean isEvalCopy() {
		// Because this is always true, the notice strip is reserved on every window that is not
		// maximized.
		return true;
	}
	
	@Override
	public void installUI(JComponent c) {
		// super goes first so the decorations save the border Synth installed, and uninstalling
		// puts that border back.
		super.installUI(c);
		this.root = (JRootPane) c;
		updateDecorations();
	}
	
	@Override
	public void uninstallUI(JComponent c) {
		// Decorations come off while root is still set, because uninstallDecorations uses it. root
		// is cleared last.
		uninstallDecorations();
		super.uninstallUI(c);
		this.root = null;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// updateDecorations rebuilds the title pane, so a change from FRAME to a dialog style
		// drops the maximize button.
		super.propertyChange(e);
		// Swing sets the decoration style after the UI is installed.
		if("windowDecorationStyle".equals(e.getPropertyName())) updateDecorations();
	}
	
	@Override
	protected void paint(SynthContext context, Graphics g) {
		// A root pane without decorations gets no content background from here.
		if(this.titlePane == null) return;
		Container content = this.root.getContentPane();
		// The content pane's bounds are relative to the layered pane, so they are converted into
		// the root pane's coordinates. For example, layered pane at 3,3 and a 24 high title with
		// no menu bar give r.y = 27.
		Rectangle r = SwingUtilities.convertRectangle(content.getParent(), content.getBounds(), this.root);
		getPainter().paintContentBackground(this.root, this.state, g, r.x, r.y, r.width, r.height);
	}
	
	/** Decorates the root pane when its decoration style is not NONE, else takes the decorations away. */
	private void updateDecorations() {
		// Always clear first. Otherwise a second call would add a second title pane and save the
		// decorated border as the one to restore.
		uninstallDecorations();
		if(this.root.getWindowDecorationStyle() == JRootPane.NONE) return;
		// Saved before being replaced so uninstallDecorations can restore them.
		this.savedBorder = this.root.getBorder();
		this.savedLayout = this.root.getLayout();
		this.titlePane = new TitlePane();
		// The border is no UIResource, so Synth keeps it when it updates the style.
		this.root.setBorder(new RootPaneBorder());
		this.root.setLayout(new DecoratedLayout());
		// The title pane shares the layer of the menu bar and content pane, and DecoratedLayout
		// places it at 0,0 of the layered pane.
		this.root.getLayeredPane().add(this.titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
		this.root.revalidate();
		this.root.repaint();
	}
	
	/** Takes the decorations away, if there are any. */
	private void uninstallDecorations() {
		// This is a no-op when nothing is installed, which includes the first call from installUI.
		if(this.titlePane == null) return;
		this.root.getLayeredPane().remove(this.titlePane);
		this.root.setLayout(this.savedLayout);
		this.root.setBorder(this.savedBorder);
		this.titlePane = null;
		this.root.revalidate();
		this.root.repaint();
	}
	
	/** Returns the theme's root pane painter. */
	private static RootPanePainter getPainter() {
		// Read on every call, so it is the painter of the look and feel currently installed.
		return (RootPanePainter) UIManager.get("Synthetica.rootPane.painter");
	}
	
	/**
	 * The border of a decorated root pane: room for the outlines and, on an evaluation copy whose
	 * window is not maximized, for the notice strip.
	 */
	private class RootPaneBorder extends AbstractBorder {
		
		/** The Serial Version UID. */
		private static final long serialVersionUID = -3185932580498413327L;
		
		@Override
		public Insets getBorderInsets(Component c, Insets insets) {
			// The insets follow the window state. A normal window gets 3,3,19,3 and a maximized
			// frame gets 3,3,3,3.
			boolean notice = isEvalCopy() && !getPainter().isMaximized(SwingUtilities.getWindowAncestor(c));
			insets.set(OUTLINE_SIZE, OUTLINE_SIZE, OUTLINE_SIZE + (notice ? NOTICE_HEIGHT : 0), OUTLINE_SIZE);
			return insets;
		}
		
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
			getPainter().paintRootPaneBorder((JRootPane) c, state, g, x, y, w, h);
		}
	}
	
	/** The layout of a decorated root pane: the title pane above the menu bar and the content pane. */
	private class DecoratedLayout implements LayoutManager {
		
		public void addLayoutComponent(String name, Component comp) {
		}
		
		public void removeLayoutComponent(Component comp) {
		}
		
		/**
		 * Widths take the widest of the three and heights are stacked. A 24 high title, no menu
		 * bar, 200 of content and insets 3 over 19 give a height of 246.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			Insets i = parent.getInsets();
			Dimension title = titlePane.getPreferredSize();
			JMenuBar menuBar = root.getJMenuBar();
			Dimension menu = menuBar == null ? new Dimension() : menuBar.getPreferredSize();
			Dimension content = root.getContentPane().getPreferredSize();
			return new Dimension(Math.max(title.width, Math.max(menu.width, content.width)) + i.left + i.right,
					title.height + menu.height + content.height + i.top + i.bottom);
		}
		
		/**
		 * There is no smaller size; the minimum is the preferred size.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}
		
		public void layoutContainer(Container parent) {
			Insets i = parent.getInsets();
			int w = parent.getWidth() - i.left - i.right;
			int h = parent.getHeight() - i.top - i.bottom;
			// The layered and glass panes fill the area inside the border. Their children are
			// placed in layered pane coordinates, which is why y starts at 0.
			root.getLayeredPane().setBounds(i.left, i.top, w, h);
			root.getGlassPane().setBounds(i.left, i.top, w, h);
			int y = titlePane.getPreferredSize().height;
			titlePane.setBounds(0, 0, w, y);
			JMenuBar menuBar = root.getJMenuBar();
			if(menuBar != null) {
				int menuHeight = menuBar.getPreferredSize().height;
				menuBar.setBounds(0, y, w, menuHeight);
				y += menuHeight;
			}
			// The content pane takes whatever height the title pane and menu bar leave.
			root.getContentPane().setBounds(0, y, w, h - y);
		}
	}
	
	/** The title pane: the window's title and the button area; dragging it moves the window. */
	private class TitlePane extends JPanel {
		
		/** The Serial Version UID. */
		private static final long serialVersionUID = 6029394186328616380L;
		
		/** The label that shows the window's title. */
		private final JLabel title = new JLabel();
		
		/** Shows the window's title whenever it changes. */
		private final PropertyChangeListener titleListener = e -> updateTitle();
		
		/** The decorated window, set while the title pane is displayable. */
		private Window window;
		
		/** Where the mouse was pressed, relative to the window's location on screen. */
		private Point pressed;
		
		/** Creates a new title pane for the root pane. */
		TitlePane() {
			super(new BorderLayout());
			// The tests find the pane by this name.
			setName("RootPane.titlePane");
			setOpaque(false);
			this.title.setBorder(new EmptyBorder(0, 6, 0, 6));
			add(this.title, BorderLayout.CENTER);
			JPanel buttons = new ButtonArea();
			// Only frames get the maximize button, because toggleMaximized casts the window to
			// Frame.
			if(root.getWindowDecorationStyle() == JRootPane.FRAME) {
				buttons.add(createButton("RootPane.maximizeButton", "\u25A1", e -> toggleMaximized()));
			}
			buttons.add(createButton("RootPane.closeButton", "\u00D7", 
					e -> this.window.dispatchEvent(new WindowEvent(this.window, WindowEvent.WINDOW_CLOSING))));
			add(buttons, BorderLayout.EAST);
			MouseInputAdapter drag = new MouseInputAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					Point location = window.getLocation();
					// This keeps the grab offset fixed. For example, window at 100,50 and a press
					// at 130,60 give 30,10, and dragging to 200,80 moves the window to 170,70.
					pressed = new Point(e.getXOnScreen() - location.x, e.getYOnScreen() - location.y);
				}
				
				@Override
				public void mouseDragged(MouseEvent e) {
					// A maximized frame stays where it is.
					if(!getPainter().isMaximized(window)) {
						window.setLocation(e.getXOnScreen() - pressed.x, e.getYOnScreen() - pressed.y);
					}
				}
			};
			addMouseListener(drag);
			addMouseMotionListener(drag);
		}
		
		@Override
		public void addNotify() {
			super.addNotify();
			// The window is only reachable once the pane is in a hierarchy. The listener is added
			// here and removed in removeNotify, so a removed pane stops following the title.
			this.window = SwingUtilities.getWindowAncestor(this);
			this.window.addPropertyChangeListener("title", this.titleListener);
			updateTitle();
		}
		
		@Override
		public void removeNotify() {
			super.removeNotify();
			this.window.removePropertyChangeListener("title", this.titleListener);
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			getPainter().paintTitlePaneBackground(root, state, g, 0, 0, getWidth(), getHeight());
		}
		
		/** Shows the title of the frame or dialog. */
		private void updateTitle() {
			// A window that is neither a frame nor a dialog shows no title.
			this.title.setText(this.window instanceof Frame ? ((Frame) this.window).getTitle() 
					: this.window instanceof Dialog ? ((Dialog) this.window).getTitle() : null);
		}
		
		/** Maximizes the frame, or restores it when it is maximized. */
		private void toggleMaximized() {
			((Frame) this.window).setExtendedState(getPainter().isMaximized(this.window) ? Frame.NORMAL : Frame.MAXIMIZED_BOTH);
		}
		
		/** Creates a button of the title pane. */
		private JButton createButton(String name, String text, ActionListener action) {
			JButton button = new JButton(text);
			button.setName(name);
			// Clicking a title button leaves focus where it was.
			button.setFocusable(false);
			button.addActionListener(action);
			return button;
		}
	}
	
	/** The area that holds the title pane's buttons. */
	private static class ButtonArea extends JPanel {
		
		/** The Serial Version UID. */
		private static final long serialVersionUID = -6424318950338741409L;
		
		/** Creates a new button area. */
		ButtonArea() {
			// Buttons are right-aligned with 2 pixel gaps.
			super(new FlowLayout(FlowLayout.RIGHT, 2, 2));
			setName("RootPane.buttonArea");
			setOpaque(false);
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			// The context is built by hand as an enabled panel, so the painter gets the panel's
			// style.
			SynthContext context = new SynthContext(this, Region.PANEL, 
					SynthLookAndFeel.getStyle(this, Region.PANEL), SynthConstants.ENABLED);
			getPainter().paintButtonAreaBackground(context, g, 0, 0, getWidth(), getHeight());
		}
	}
}
