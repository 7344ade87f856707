/*
 * Holds one toolbar cell's name, its normal and selected icon resource ids, and its normal and
 * selected label colors. ToolbarAdapter reads these, and treats a color of 0 as "leave the text
 * color unchanged".
 */
package com.solrofen.view.toolbar;

/**
 * Bottom Bar entity
 *
 */
public class ToolbarEntity {
	private String toolName;//功能名称
	private int toolImg;//功能图标
	/**
	 * ToolbarAdapter shows this icon in place of toolImg while the cell's position is selected.
	 */
	private int selectToolImg;// 选中的功能图标
	private int toolNameNormalColor;// 功能正常的文字颜色 0 代表不执行颜色
	/**
	 * As with the normal color, 0 makes ToolbarAdapter skip setting the color.
	 */
	private int toolNameSelectColor;//  功能选中的文字颜色
	
	public String getToolName() {
		return toolName;
	}
	public void setToolName(String toolName) {
		this.toolName = toolName;
	}
	public int getToolImg() {
		return toolImg;
	}
	public void setToolImg(int toolImg) {
		this.toolImg = toolImg;
	}
	public int getSelectToolImg() {
		return selectToolImg;
	}
	public void setSelectToolImg(int selectToolImg) {
		this.selectToolImg = selectToolImg;
	}
	public int getToolNameNormalColor() {
		return toolNameNormalColor;
	}
	public void setToolNameNormalColor(int toolNameNormalColor) {
		this.toolNameNormalColor = toolNameNormalColor;
	}
	public int getToolNameSelectColor() {
		return toolNameSelectColor;
	}
	public void setToolNameSelectColor(int toolNameSelectColor) {
		this.toolNameSelectColor = toolNameSelectColor;
	}
	
}
