/*
 * Holds one record's fields as a plain serializable bean that extends BaseDomain. It is only
 * getter/setter pairs with no checks, so any value, including null, is stored as given.
 */
package com.my.model;

public class Common extends BaseDomain{
	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape.
	 * Serialized instances stay readable after compatible field edits.
	 */
	private static final long serialVersionUID = 1L;
	private int pk_group_id;
	private String gr_name;
	
	private int f_id;
	
	private String pk_f_name;
	
	private String image_url;
	
	private String f_value;
	
	private boolean is_del;
	
	private String city;
	
	private String school;
	

	public int getPk_group_id() {
		return pk_group_id;
	}

	public void setPk_group_id(int pk_group_id) {
		this.pk_group_id = pk_group_id;
	}

	public String getGr_name() {
		return gr_name;
	}

	public void setGr_name(String gr_name) {
		this.gr_name = gr_name;
	}

	

	public int getF_id() {
		return f_id;
	}

	public void setF_id(int f_id) {
		this.f_id = f_id;
	}

	public String getPk_f_name() {
		return pk_f_name;
	}

	public void setPk_f_name(String pk_f_name) {
		this.pk_f_name = pk_f_name;
	}

	


	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getF_value() {
		return f_value;
	}

	public void setF_value(String f_value) {
		this.f_value = f_value;
	}

	/**
	 * Java bean rules name a boolean getter "is" plus the capitalized property name. For the
	 * property is_del that gives isIs_del, which is why the prefix appears twice.
	 */
	public boolean isIs_del() {
		return is_del;
	}

	public void setIs_del(boolean is_del) {
		this.is_del = is_del;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}


	
	
}
