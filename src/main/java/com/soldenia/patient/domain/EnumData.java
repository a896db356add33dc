/*
 * Groups integer code tables as nested classes of plain static final int constants, used as
 * EnumData.Table.Name. None of them are Java enums, so any int is accepted wherever these codes
 * are stored and nothing checks the range. Each table has its own numbering, so the same name can
 * carry different values in different tables.
 */
package com.soldenia.patient.domain;

public class EnumData {

	/**
	 * User role codes start at 1, so an unset int field matches none of them.
	 */
	public class UserType {
		public static final int other = 1;// 其他
		public static final int spe = 2;// 专家
		public static final int doc = 3;// 医生
	}

	/**
	 * Notice kinds numbered 1 to 13. Several names also appear in PushEnum with other numbers
	 * (Operation is 10 here but 16 there), so the two tables must not be mixed.
	 */
	public class NoticeEnum {
		public static final int Conversation = 1;
		public static final int FaceDias = 2;
		public static final int Tel = 3;
		public static final int Emergency = 4;
		public static final int WebUrl = 5;
		public static final int GroupConsultation = 6;
		public static final int Video = 7;
		public static final int ComeVisit = 8;
		public static final int PeerConsultation = 9;
		public static final int Operation = 10;
		public static final int Treatment = 11;
		public static final int ComeVisit_Fast = 12;
		public static final int CooFaceDiagnose = 13;
	}

	public class ConsultationType {
		public static final int Conversation = 0;// 图文会话
	}

	/**
	 * Consultation lifecycle states, where 0 means closed. Numbering jumps from 5 to 7, so no
	 * state uses 6.
	 */
	public class ConsultationStatus {
		public static final int Closed = 0;// 结束会诊
		public static final int Guide = 1;// 会诊引导发布
		public static final int Referral = 2;// 转诊发布
		public static final int Transferring = 3;// 候诊中
		public static final int Running = 4;// 正在会诊
		public static final int Cancel = 5;// 用户取消订单
		public static final int Ratinged = 7;// 用户评价后
		public static final int RemindPayment = 8;// 提示支付
		public static final int WaittingForRob = 9;// 等待抢单
		public static final int HasRobbed = 10;// 已被抢单
		public static final int RobSuccess = 11;// 抢单成功
	}

	/**
	 * Payment state of an order. 0 is the unknown value an unset int field already holds, and 2, 3
	 * and 5 are separate free variants that are distinct from Paid.
	 */
	public class OrderStatus {
		public static final int unkonwn = 0;// 未知
		public static final int Paid = 1;// 已付款
		public static final int Doc_Free = 2;// 医生免费
		public static final int Sys_Free = 3;// 系统免费
		public static final int WaitingForPayment = 4;// 待付款
		public static final int Completely_Free = 5;// 全免
	}

	/**
	 * Push message kinds numbered 1 to 19 without gaps; CooFaceDiagnose is 15 here versus 13 in
	 * NoticeEnum.
	 */
	public class PushEnum {
		public static final int Conversation = 1;
		public static final int FaceDias = 2;
		public static final int Tel = 3;
		public static final int Emergency = 4;
		public static final int Notice = 5;
		public static final int GroupCon = 6;
		public static final int Video = 7;
		public static final int LogOut = 8;
		public static final int YZX = 9;
		public static final int GroupConList = 10;
		public static final int Broadcast = 11;
		public static final int GroupVideo = 12;
		public static final int GroupVideoInOrOut = 13;// 组视频加入退出
		public static final int OrderVisit = 14;
		public static final int CooFaceDiagnose = 15;// 联合会诊视频提醒
		public static final int Operation = 16;
		public static final int Treatment = 17;
		public static final int YZX_Tel = 18;
		public static final int CooFastAsk = 19;
	}

	public class ScanType {
		public static final int none = 0;
		public static final int ScanHospital = 1;// 扫描院内二维码
		public static final int ScanDoctor = 2;// 扫描专家二维码
		public static final int ScanSpecialist = 3;// 扫描专科二维码
	}

	/**
	 * Request kinds start at 0, so an unset int field reads as an ordinary ask.
	 */
	public class AskType {
		public static final int Ask = 0;// 普通问诊
		public static final int FastAsk = 1;// 速问诊
		public static final int After = 2;// 随诊
		public static final int LookReport = 3;// 看报告
		public static final int ExpertConsultation = 4;// 专家会诊
	}

	/**
	 * Service kinds; values 5 to 8 are unused, so the video entries start at 9.
	 */
	public class ServiceEnumType {
		public static final int TW = 1;// 图文问诊
		public static final int JH = 2;// 加号就诊
		public static final int PHONE = 3;// 电话会诊
		public static final int JZ = 4;// 就诊检查
		public static final int GROUP_VIDEO_FIRST = 9;// 视频会诊
		public static final int GROUP_VIDEO = 10;// 院级视频会诊
		public static final int OPERATION = 11;// 三方会诊
		public static final int ZUOZHEN = 12;// 坐诊
		public static final int ALL_OF_ONE = 13;// 一站式
	}

	public class AddNumType {
		public static final int pth = 0;// 普通号
		public static final int zjh = 1;// 专家号
	}

	public class AppSettingImgUrlType {
		public static final int BannerImg = 0;// 公告
	}
	
	/**
	 * Report filter in which 0 selects all data rather than one kind.
	 */
	public class ReportType {
		public static final int All = 0;//所有的数据
		public static final int Hospitalization = 1;//住院报告
		public static final int Other = 2;//其他
	}
}
