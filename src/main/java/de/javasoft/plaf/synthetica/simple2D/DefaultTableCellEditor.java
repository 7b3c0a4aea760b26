package de.javasoft.plaf.synthetica.simple2D;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The default table cell editor creates the edited value through a String constructor 
 * of the column class.
 * 
 */
public class DefaultTableCellEditor extends DefaultCellEditor {
	
	/**
	 * The Serial Version UID.
	 */
	private static final long serialVersionUID = 3551382334020390491L;
	
	/**
	 * The internal constructor of class corresponding the column class of the table.
	 */
	private Constructor<?> constructor;
	
	/**
	 * The value of the current edit.
	 */
	private Object value;
	
	/**
	 * Creates a new table cell editor.
	 */
	public DefaultTableCellEditor() {
		super(new JTextField());
		this.getComponent().setName("Table.editor");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object nvalue, boolean isSelected, int row, int column) {
		// Clears the previous result first, so a failed or aborted edit never reports a stale
		// value.
		this.value = null;
		((JComponent)this.getComponent()).setBorder(new DefaultRectangularFocusBorder());
		try {
			Class<?> cls = table.getColumnClass(column);
			// Plain Object columns are edited as Strings, since Object has no String constructor.
			if(cls == Object.class) cls = String.class;
			// The column class must offer a public String constructor; if it does not, no editor
			// component is returned and the cell cannot be edited.
			this.constructor = cls.getConstructor(new Class[]{String.class});
		} catch(Exception ex) {
			return null; // fallback
		}
		return super.getTableCellEditorComponent(table, nvalue, isSelected, row, column);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getCellEditorValue() {
		return this.value;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean stopCellEditing() {
		// the method stops only, if the editor can parse the new value successfully
		String n = (String) super.getCellEditorValue();
		// An empty entry is accepted without parsing; the value becomes "" for String columns and
		// stays null for all others.
		if(n != null && n.length() == 0) {
			if(this.constructor.getDeclaringClass() == String.class) {
				this.value = "";
			}
			return super.stopCellEditing();
		}
		try {
			// Any exception from the constructor, for example a number format error, keeps the
			// editor open and marks it with a red focus border.
			this.value = this.constructor.newInstance(new Object[]{n});
		} catch(Exception ex) {
			((JComponent)this.getComponent()).setBorder(new DefaultRectangularFocusBorder(new Color(0xE70000)));
			return false; // can not parse
		}
		return super.stopCellEditing();
	}
	
	/**
	 * The cell editor for right aligned numbers.
	 * 
	 */
	public static class NumberEditor extends DefaultTableCellEditor {
		
		/**
		 * The Serial Version UID.
		 */
		private static final long serialVersionUID = 966057265129092767L;
		
		/**
		 * Creates a new number editor.
		 */
		public NumberEditor() {
			((JTextField) this.getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}
	
}
