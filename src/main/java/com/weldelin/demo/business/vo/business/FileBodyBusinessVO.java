/*
 * Demo value object for one file-body row that describes a user. Extending BaseBusinessVO makes it
 * Java-serializable for the socket link. When FileTransfer writes it, each non-static,
 * non-transient field becomes one column. Adding, removing or reordering fields therefore changes
 * the file layout that both ends must share.
 */
package com.weldelin.demo.business.vo.business;

import com.weldelin.easyloan.linkeasy.meta.BaseBusinessVO;

import java.util.Date;

/**
 * demo 文件体: 一个用户
 */
public class FileBodyBusinessVO extends BaseBusinessVO {

	/**
	 * Static, so FileTransfer never turns it into a column.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so a blank column read back by FileTransfer leaves 0 rather than null.
	 */
	private int num;
	private String userCode;
	private String userName;
	private int age;
	private String city;
	private Date birthday;
	private String sex;
	private String phone;
	private double salary;
	private String address;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getSalary() {
		return salary;
	}

	public void setSalary(double salary) {
		this.salary = salary;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
