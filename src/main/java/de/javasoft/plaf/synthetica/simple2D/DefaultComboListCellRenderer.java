/*
 * Renders the entries of a combo box popup list as labels that are transparent unless selected,
 * each with a padding border built once in the constructor. The left and right padding come from
 * the UI default "Synthetica.comboBox.viewport.border.insets". When a Synth style factory is
 * installed, the top and bottom padding come from the menu item style instead. Each render call
 * may also set the list's own background before delegating to DefaultListCellRenderer.
 */
package de.javasoft.plaf.synthetica.simple2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * 
 * The default combo box list renderer.
 * 
 */
public class DefaultComboListCellRenderer extends DefaultListCellRenderer {
	
	/**
	 * The Serial Version UID.
	 */
	private static final long serialVersionUID = -2396218920790008812L;
	
	/**
	 * The default renderer background.
	 */
	private static final Color BACKGROUND = new Color(0xFAFAFA);
	
	/**
	 * The border to be used within the renderer.
	 */
	private Border rendererBorder;
	
	/**
	 * Creates a new default combo list cell renderer.
	 */
	public DefaultComboListCellRenderer() {
		// Without that UI default the padding starts at zero on every side.
		EmptyBorder border = UIManager.get("Synthetica.comboBox.viewport.border.insets") != null 
				? new EmptyBorder(UIManager.getInsets("Synthetica.comboBox.viewport.border.insets"))
				: new EmptyBorder(0, 0, 0, 0);
		// EmptyBorder insets do not depend on a component, so null is passed; the returned Insets
		// object is then edited in place.
		Insets ins = border.getBorderInsets(null);
		JMenuItem menuItem = new JMenuItem();
		// The throwaway menu item exists only to look up the menu item style, queried with a
		// context state of 0.
		if(SynthLookAndFeel.getStyleFactory() != null) {
			SynthStyle style = SynthLookAndFeel.getStyle(menuItem, Region.MENU_ITEM);
			Insets i = style.getInsets(new SynthContext(menuItem, Region.MENU_ITEM, style, 0), null);
			ins.top = i.top;
			ins.bottom = i.bottom;
		}
		this.rendererBorder = new EmptyBorder(ins);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The light background is forced only when the list has no border or a Synth border; a
		// list with any other border keeps its background.
		if(list.getBorder() == null || list.getBorder().getClass().getName().contains("SynthBorder")) {
			list.setBackground(BACKGROUND);
		}
		JComponent comp = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Unselected rows stay transparent so the list background shows through them.
		comp.setOpaque(isSelected);
		// Index -1 is the call for the combo box's displayed value rather than a popup row, so
		// that component keeps its default border.
		if(index >= 0) comp.setBorder(this.rendererBorder);
		return comp;
	}
	
}
