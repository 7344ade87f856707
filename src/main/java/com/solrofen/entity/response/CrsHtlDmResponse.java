/*
 * A Serializable bean of six String fields (dm, dmbh, fz, px, zt, zwm) with plain accessors and no
 * logic.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

public class CrsHtlDmResponse implements Serializable {

	/**
	 * Java serialization uses this fixed value to match stored data to the class; changing it
	 * makes previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String dm;
	private String dmbh;
	private String fz;
	private String px;
	private String zt;
	private String zwm;
	public String getDm() {
		return dm;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public String getDmbh() {
		return dmbh;
	}
	public void setDmbh(String dmbh) {
		this.dmbh = dmbh;
	}
	public String getFz() {
		return fz;
	}
	public void setFz(String fz) {
		this.fz = fz;
	}
	public String getPx() {
		return px;
	}
	public void setPx(String px) {
		this.px = px;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getZwm() {
		return zwm;
	}
	public void setZwm(String zwm) {
		this.zwm = zwm;
	}
}
