/*
 * Holds one serializable conversation entry that combines specialist, hospital, patient, case,
 * order and payment fields with status, message-count and timing data. It also holds nested
 * ConversationUser and ConversationLastMessage objects. Field declarations are spread through the
 * class, some after their accessors, which Java allows. Several values come in pairs that are not
 * linked: Hospital and HospitalName, DeptmentName and DepartmentName, Status and StatusString.
 * Setting one member of a pair leaves the other unchanged.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 聊病全部 实体类
 */
public class AllValue implements Serializable{
	
	/** 属性中的属性：如果有其他类也要继承Serializable接口，则其他相关的属性类中的所有属性 也得继承Serializable接口。
	 *  如此处的Sessions Datas 等实体类  都得有此接口**/
	private static final long serialVersionUID = 1L;
	/** ID **/
	private int Id;
	/** 专家ID 本科室 **/
	private int SpecialistId;
	/** 专家姓名 本科室 **/
	private String SpecialistName;
	/** 医院名称**/
	private String HospitalName;
	/**  病人姓名 **/
	private String PatientName;
	/** 病人ID **/
	private int PatientId;
	/** 编号 病人病例单号**/
	private String Code;
	/** 订单日期 **/
	private long OrderDate;	
	/** 科室名称**/
	private String DepartmentName;
	/** 所在城市**/
	private String WorkLocation;
	/** 最后更新时间 **/
	private long LastUpdateTime;
	/** 咨询类型 **/
	private int AskType;
	/** 支付状态**/
	private int IsPaid;
	/** 状态 **/
	private int Status;
	/** 聊病id **/
	private int GroupConId;
	/** 病历单类型 **/
	private int Mode;
	/**  科室**/
	private String DeptmentName;
	/** 病历单的id **/
	private int CaseId;
	/** 订单ID，用于支付 **/
	private int OrderId;	

	
	/**
	 * This is static and returns the fixed stream version. Changing serialVersionUID makes objects
	 * serialized earlier fail to deserialize.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getSpecialistId() {
		return SpecialistId;
	}

	public void setSpecialistId(int specialistId) {
		SpecialistId = specialistId;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getMode() {
		return Mode;
	}

	public void setMode(int mode) {
		Mode = mode;
	}

	public String getDeptmentName() {
		return DeptmentName;
	}

	public void setDeptmentName(String deptmentName) {
		DeptmentName = deptmentName;
	}

	public int getPatientId() {
		return PatientId;
	}

	public void setPatientId(int patientId) {
		PatientId = patientId;
	}

	public int getCaseId() {
		return CaseId;
	}

	public void setCaseId(int caseId) {
		CaseId = caseId;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	/**
	 * Datetime is a String, while Date, OrderDate and LastUpdateTime hold their times as longs.
	 */
	private String Datetime;

	public String getDatetime() {
		return Datetime;
	}

	public void setDatetime(String datetime) {
		Datetime = datetime;
	}

	public String getWorkLocation() {
		return WorkLocation;
	}

	public void setWorkLocation(String workLocation) {
		WorkLocation = workLocation;
	}

	private long Date;//服务开始时间
    
	public long getDate() {
		return Date;
	}

	public void setDate(long date) {
		Date = date;
	}

	public long getOrderDate() {
		return OrderDate;
	}

	public void setOrderDate(long orderDate) {
		OrderDate = orderDate;
	}

	/**
	 * This reads DepartmentName, which is a different field from DeptmentName behind
	 * getDeptmentName.
	 */
	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public int getGroupConId() {
		return GroupConId;
	}

	public void setGroupConId(int groupConId) {
		GroupConId = groupConId;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		SpecialistName = specialistName;
	}
	
	
	/**
	 * Hospital is separate from HospitalName, so setHospitalName leaves this unchanged.
	 */
	public String getHospital() {
		return Hospital;
	}

	public void setHospital(String hospital) {
		Hospital = hospital;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	/**
	 * CreateTime is kept as a String, unlike the long timestamp fields.
	 */
	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * This is a String, while SpecialistId is an int, so the two cannot be compared directly.
	 */
	public String getMainSpecialistId() {
		return MainSpecialistId;
	}

	public void setMainSpecialistId(String mainSpecialistId) {
		MainSpecialistId = mainSpecialistId;
	}

	/**
	 * This returns the held reference itself, so changes made through it affect this entry.
	 */
	public ConversationUser getFromUser() {
		return FromUser;
	}

	public void setFromUser(ConversationUser fromUser) {
		FromUser = fromUser;
	}

	/**
	 * This stays null until setLastMessage is called; there is no constructor to fill it.
	 */
	public ConversationLastMessage getLastMessage() {
		return LastMessage;
	}

	public void setLastMessage(ConversationLastMessage lastMessage) {
		LastMessage = lastMessage;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * StatusString is separate from the int Status, so setStatus does not update this text.
	 */
	public String getStatusString() {
		return StatusString;
	}

	public void setStatusString(String statusString) {
		StatusString = statusString;
	}

	/**
	 * This holds a plain count that the setter stores as given, with no range check.
	 */
	public int getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(int messageCount) {
		MessageCount = messageCount;
	}

	public long getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public int getIsPaid() {
		return IsPaid;
	}

	public void setIsPaid(int isPaid) {
		IsPaid = isPaid;
	}

	public int getAskType() {
		return AskType;
	}

	public void setAskType(int askType) {
		AskType = askType;
	}

	public int getIsNationDoc() {
		return IsNationDoc;
	}

	public void setIsNationDoc(int isNationDoc) {
		IsNationDoc = isNationDoc;
	}

	public int getHospitalId() {
		return HospitalId;
	}

	public void setHospitalId(int hospitalId) {
		HospitalId = hospitalId;
	}

	public int getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(int departmentId) {
		DepartmentId = departmentId;
	}

	/**
	 * Fields below are declared after their accessors. Each starts at 0 or null until its setter
	 * runs.
	 */
	private String Hospital;

	private String CreateTime;
	private String MainSpecialistId;  //主管专家Id
	/**
	 * When an AllValue is serialized, this object is written along with it, and so is LastMessage.
	 */
	private ConversationUser FromUser;
	private ConversationLastMessage LastMessage;
	private String StatusString;  //状态名
	private int MessageCount;    //消息数量
	/**
	 * This is an int flag; this class gives no meaning to its values beyond storing them.
	 */
	private int IsNationDoc;    //是否专家
	private int HospitalId;    //医院Id
	private int DepartmentId;    //所在科室Id
	

}
