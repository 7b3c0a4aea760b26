/*
 * Exercises the Simple2D combo box renderer, the table cell editors that SyntheticaTableUI
 * installs and the rectangular focus border, with the look and feel installed once for the class.
 * The helpers build a one-row table with String, Integer and Color columns, start or reuse an
 * edit, and read the top-left pixel that a border paints.
 */
package de.javasoft.plaf.synthetica.simple2D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EditorAndRendererTest {
	
	@BeforeAll
	static void install() throws Exception {
		UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
	}
	
	@Test
	void comboBoxRowsAreRenderedByTheComboRenderer() {
		ListCellRenderer<? super String> renderer = new JComboBox<>(new String[]{"a", "b"}).getRenderer();
		assertInstanceOf(DefaultComboListCellRenderer.class, renderer);
		JList<String> list = new JList<>();
		// A selected row is expected to be opaque and an unselected one not, with the same border
		// object kept for list rows and a different one for index -1, the combo box's own display.
		JComponent row = (JComponent) renderer.getListCellRendererComponent(list, "a", 0, true, false);
		Border rowBorder = row.getBorder();
		assertTrue(row.isOpaque());
		assertFalse(((JComponent) renderer.getListCellRendererComponent(list, "b", 1, false, false)).isOpaque());
		assertSame(rowBorder, row.getBorder());
		assertNotSame(rowBorder, ((JComponent) renderer.getListCellRendererComponent(list, "a", -1, false, false)).getBorder());
	}
	
	@Test
	void integerCellsAcceptOnlyNumbers() {
		JTable table = table();
		JTextField editor = edit(table, 1, "12");
		assertEquals(SwingConstants.RIGHT, editor.getHorizontalAlignment());
		assertTrue(table.getCellEditor().stopCellEditing());
		assertEquals(12, table.getValueAt(0, 1));
		edit(table, 1, "abc");
		// Text that does not parse as a number is refused: the edit stays open and the editor's
		// border changes to the color checked at its corner pixel.
		assertFalse(table.getCellEditor().stopCellEditing());
		assertTrue(table.isEditing());
		assertEquals(0xFFE70000, corner(editor.getBorder(), editor));
		// Empty text in the Integer column commits as null.
		edit(table, 1, "");
		assertTrue(table.getCellEditor().stopCellEditing());
		assertNull(table.getValueAt(0, 1));
	}
	
	@Test
	void emptyStringCellIsEmptyAndColumnsWithoutStringConstructorAreNotEditable() {
		JTable table = table();
		edit(table, 0, "");
		assertTrue(table.getCellEditor().stopCellEditing());
		// Unlike the Integer column, empty text in the String column commits as an empty string.
		assertEquals("", table.getValueAt(0, 0));
		// Color has no constructor taking a String, and the test expects editCellAt to refuse that
		// column.
		assertFalse(table.editCellAt(0, 2));
	}
	
	@Test
	void focusBorderInsetsAndPaint() {
		JTable table = table();
		JTextField editor = edit(table, 0, "x");
		assertEquals(new Insets(2, 4, 2, 4), editor.getBorder().getBorderInsets(editor));
		DefaultRectangularFocusBorder border = new DefaultRectangularFocusBorder();
		JLabel label = new JLabel();
		assertEquals(new Insets(2, 2, 2, 2), border.getBorderInsets(label));
		assertEquals(Color.RED.getRGB(), corner(new DefaultRectangularFocusBorder(Color.RED), label));
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		border.paintBorder(label, img.getGraphics(), 0, 0, 10, 10);
		// On a 10 by 10 area with insets of 2, the frame covers pixels 0 to 1 and 8 to 9 on each
		// side and is drawn in the FOCUS color when no color is given. The inside stays
		// transparent (0).
		for(int i : new int[]{0, 1, 8, 9}) assertEquals(SyntheticaSimple2DLookAndFeel.FOCUS.getRGB(), img.getRGB(i, i));
		assertEquals(0, img.getRGB(2, 2));
		assertEquals(0, img.getRGB(7, 7));
	}
	
	private static JTable table() {
		Class<?>[] classes = {String.class, Integer.class, Color.class};
		return new JTable(new DefaultTableModel(new Object[][]{{"one", 1, Color.RED}}, new Object[]{"Name", "Count", "Color"}) {
			@Override
			public Class<?> getColumnClass(int column) {
				return classes[column];
			}
		});
	}
	
	private static JTextField edit(JTable table, int column, String text) {
		// Starts an edit only when none is running, so after a refused stop the same editor gets
		// the new text.
		if(!table.isEditing()) assertTrue(table.editCellAt(0, column));
		JTextField editor = (JTextField) table.getEditorComponent();
		editor.setText(text);
		return editor;
	}
	
	private static int corner(Border border, JComponent c) {
		// A fresh ARGB image is fully transparent, so any nonzero corner value comes from the
		// border.
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		border.paintBorder(c, g, 0, 0, 10, 10);
		g.dispose();
		return img.getRGB(0, 0);
	}
}
