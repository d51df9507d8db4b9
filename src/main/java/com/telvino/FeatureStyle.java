/*
 * Gson model for one styling rule: a featureType string paired with a nested Styler that holds the
 * style values, all kept as strings. Gson fills the fields from JSON through their @SerializedName
 * keys, and the getters and setters read or replace them.
 */
package com.telvino;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class FeatureStyle
{
	@Expose
	@SerializedName("featureType")
	private String featureType;

	@Expose
	@SerializedName("styler")
	private Styler styler;

	public String getFeatureType()
	{
		return featureType;
	}

	public Styler getStyler()
	{
		return styler;
	}

	public void setFeatureType(String featureType)
	{
		this.featureType = featureType;
	}

	public void setStyler(Styler styler)
	{
		this.styler = styler;
	}

	/**
	 * Inner, non-static class, so each Styler instance belongs to an enclosing FeatureStyle; every
	 * value, including width and visible, stays an unparsed string.
	 */
	class Styler
	{
		@Expose
		@SerializedName("color")
		private String color;

		@Expose
		@SerializedName("mode")
		private String mode;

		/**
		 * The JSON key contains a dot and is read as one flat key, so {"outline.color": "x"} lands
		 * here, not in a nested "outline" object.
		 */
		@Expose
		@SerializedName("outline.color")
		private String outlineColor;

		@Expose
		@SerializedName("outline.width")
		private String outlineWidth;

		@Expose
		@SerializedName("visible")
		private String visible;

		@Expose
		@SerializedName("width")
		private String width;

		public String getColor()
		{
			return color;
		}

		public String getMode()
		{
			return mode;
		}

		public String getOutlineColor()
		{
			return outlineColor;
		}

		public String getOutlineWidth()
		{
			return outlineWidth;
		}

		public String getVisible()
		{
			return visible;
		}

		public String getWidth()
		{
			return width;
		}

		public void setColor(String color)
		{
			this.color = color;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public void setOutlineColor(String outlineColor)
		{
			this.outlineColor = outlineColor;
		}

		public void setOutlineWidth(String outlineWidth)
		{
			this.outlineWidth = outlineWidth;
		}

		public void setVisible(String visible)
		{
			this.visible = visible;
		}

		public void setWidth(String width)
		{
			this.width = width;
		}
	}
}
