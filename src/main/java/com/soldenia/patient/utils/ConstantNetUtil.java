/*
 * Collects the app's network constants as static fields: result-code strings, request field names,
 * endpoint addresses, timeout values and download-state codes. Most endpoint strings are formed by
 * appending a relative path to one of two base addresses, URL_PROCESS or URL_PROCESS2. Editing a
 * base moves every endpoint built from it, but the few full literal addresses here do not follow.
 * Every field except PARAM_ClientId is static final and set from a constant expression, which
 * makes it a compile-time constant. Java copies such values into the classes that read them, so
 * those classes must be rebuilt after a change here.
 */
package com.soldenia.patient.utils;

/**
 * Acts only as a namespace of static fields. It declares no constructor, so the default public one
 * still allows an instance, though an instance holds no data of its own.
 */
public class ConstantNetUtil {
    /**
     * The six result codes are strings holding the negative numbers -1 to -6, and each field's
     * digit matches its value. Compare them with equals: a value parsed to an int, or read with
     * extra spaces, will not match.
     */
    public static final String RESULT_CODE_1="-1";
    public static final String RESULT_CODE_2="-2";
    public static final String RESULT_CODE_3="-3";
    public static final String RESULT_CODE_4="-4";
    public static final String RESULT_CODE_5="-5";
    public static final String RESULT_CODE_6="-6";
    /**
     * First base address. It ends in a slash and no path appended to it starts with one, so
     * concatenation yields exactly one separator. Paths joined to it are short routes such as
     * user/Login with no api/ prefix.
     */
    public static final String URL_PROCESS="https://api.consult-platform.example/v1/";
    /**
     * Second base address, also ending in a slash. Most paths joined to it follow an
     * api/Controller/Action pattern, though HospitalInfo and GetSpecialistsByHospitalId do not.
     */
    public static final String URL_PROCESS2="https://dev.consult-backend.example:9000/AppApI3/";
    /**
     * Holds the same string as URL_PROCESS2 but is a separate field. No field in this class is
     * built from it, and changing URL_PROCESS2 leaves it as it is.
     */
    public static final String URL_PROCESS3="https://dev.consult-backend.example:9000/AppApI3/";
    /**
     * The one field that is neither final nor a compile-time constant. Other code can reassign it
     * at run time, and every reader sees the single shared value instead of a copy fixed when it
     * was built. Its name differs from PARAM_CLIENTID only in letter case, so an autocomplete slip
     * picks the wrong field.
     */
    public static String PARAM_ClientId ="";

    /**
     * These six name strings are case-sensitive: header and body are lower-case, while App,
     * ClientId, User and Device are capitalized. Any lookup by these keys must match that case
     * exactly.
     */
    public static final String PARAM_HEADER="header";
    public static final String PARAM_APP="App";
    public static final String PARAM_CLIENTID="ClientId";
    public static final String PARAM_USER="User";
    public static final String PARAM_DEVICE="Device";
    public static final String PARAM_BODY="body";

    /**
     * Each endpoint is computed as base plus path, for example GetVersionsInfo is URL_PROCESS
     * followed by common/GetAppVersionsInfo. Because both parts are constants, the joined string
     * is fixed before the program runs.
     */
    public static final String GetVersionsInfo=URL_PROCESS+"common/GetAppVersionsInfo";
    public static final String GetVerifyCode=URL_PROCESS+"common/VerifyCode/Get";
    public static final String ValidateVerifyCode=URL_PROCESS+"common/VerifyCode/Validate";

    public static final String Register=URL_PROCESS+"user/Register";
    public static final String Login=URL_PROCESS+"user/Login";
    public static final String PasswordReset=URL_PROCESS+"user/PasswordReset";
    public static final String Detail=URL_PROCESS+"user/Detail";
    public static final String Update=URL_PROCESS+"user/Update";
    public static final String ModifyPicture=URL_PROCESS+"user/ModifyPicture";
    public static final String MyBill=URL_PROCESS+"user/MyBill";
    public static final String MyDoc=URL_PROCESS+"user/MyDoc";


    public static final String UpdatePushId=URL_PROCESS+"common/UpdatePushId";

    /**
     * GetDepartments and GetDepartments2 hold identical strings, so code cannot tell by value
     * which one it was given. Both must be edited to move the endpoint.
     */
    public static final String GetDepartments=URL_PROCESS2+"api/System/GetDepartments";
    /**
     * A full literal rather than base plus path. It names the same host as URL_PROCESS2 but with
     * no port and a different path prefix, so edits to either base do not reach it.
     */
    public static final String Focus="https://dev.consult-backend.example/AppApi2/api/System/Focus";

    /**
     * SearchCooSpecialists and SearchCooSpecialists2 resolve to the same address, and so do
     * GetSpecialistDetail2 and GetSpecialistDetail3 below.
     */
    public static final String SearchCooSpecialists=URL_PROCESS2+"api/Specialist/SearchCooSpecialists";
    public static final String SearchCooSpecialists2=URL_PROCESS2+"api/Specialist/SearchCooSpecialists";
    public static final String GetCooHospital=URL_PROCESS2+"api/CooHospital/GetCooHospital";


    /**
     * Unlike its numbered siblings, GetSpecialistDetail uses the first base and a different path,
     * so it names a distinct endpoint.
     */
    public static final String GetSpecialistDetail=URL_PROCESS+"specialist/Detail";
    public static final String GetSpecialistDetail2=URL_PROCESS2+"api/Specialist/GetSpecialistDetail";
    public static final String GetSpecialistDetail3=URL_PROCESS2+"api/Specialist/GetSpecialistDetail";
    public static final String GetDepartments2=URL_PROCESS2+"api/System/GetDepartments";

    /**
     * Built from the second base but ends in an HTML page rather than an api route.
     */
    public static final String HospitalInfo=URL_PROCESS2+"CooHospitalGuide/zennelor/HospitalInfo.html";

    public static final String CooHospitalGuide=URL_PROCESS2+"api/CooHospital/CooHospitalGuide";

    public static final String ZenneLorGuaHao=URL_PROCESS2+"api/Translation/ZenneLorGuaHao";

    public static final String GetSpecialistRatings=URL_PROCESS2+"api/Rating/GetSpecialistRatings";

    /**
     * The order-start and payment fields that follow use the first base. TenPay here and
     * CommonOrderPay further down hold the same path.
     */
    public static final String AddTuwenOrder=URL_PROCESS+"Wenzhen/tw/start";

    public static final String AddVedioOrder=URL_PROCESS+"Wenzhen/remote/start";

    /**
     * The payment endpoints under order/ differ only in their last path segment, and PayMode
     * shares the same prefix.
     */
    public static final String AliPay=URL_PROCESS+"order/AliPay";

    public static final String GetOrderInfo=URL_PROCESS+"order/detail";

    public static final String UnionPay=URL_PROCESS+"order/UnionPay";

    public static final String TenPay=URL_PROCESS+"order/TenPay";

    public static final String PayMode=URL_PROCESS+"order/PayMode";
    /**
     * Districts and GetDistricts share a base but use different paths, hospital/Districts versus
     * common/CascadeDistricts, so they are separate endpoints despite similar names.
     */
    public static final String Districts=URL_PROCESS+"hospital/Districts";
    public static final String GetDistricts=URL_PROCESS+"common/CascadeDistricts";
    public static final String Hospitals=URL_PROCESS+"hospital/Hospitals";

    public static final String Department=URL_PROCESS+"hospital/Department";
    public static final String BigDepartment=URL_PROCESS+"hospital/BigDepartment";

    /**
     * The five lookups share the prefix specialist/list/ on the first base. ByCondition ends in
     * search rather than a By-style segment.
     */
    public static final String ByDepartment=URL_PROCESS+"specialist/list/ByDepartment";
    public static final String ByHospital=URL_PROCESS+"specialist/list/ByHospital";
    public static final String ByHospitalDepartment=URL_PROCESS+"specialist/list/ByHospitalDepartment";
    public static final String ByService=URL_PROCESS+"specialist/list/ByService";
    public static final String ByCondition=URL_PROCESS+"specialist/list/search";

    /**
     * Its path has the first base's specialist/list/ form, yet it is built on URL_PROCESS2, so it
     * follows the second base when that changes.
     */
    public static final String GetSpecialistsByHospitalId=URL_PROCESS2+"specialist/list/query";

    public static final String GetSchedule=URL_PROCESS+"Wenzhen/remote/getSchedule";
    public static final String GetConsultationSchedule=URL_PROCESS+"Wenzhen/remote/getConsultationSchedule";
    public static final String GetTelDetail=URL_PROCESS+"Wenzhen/tel/detail";




    public static final String GetCooHospitalDetailByHospitalId=URL_PROCESS2+"api/CooHospital/GetCooHospitalDetailByHospitalId";
    public static final String GetCooHospitalDepartmentByHospitalId=URL_PROCESS2+"api/CooHospital/GetCooHospitalDepartmentByHospitalId";
    public static final String GetOtherAskDocByDeptment=URL_PROCESS2+"api/CooHospital/GetOtherAskDocByDeptment";
    public static final String GetRecommedSpecialists=URL_PROCESS2+"api/CooHospital/GetRecommedSpecialists";
    public static final String GetOtherAskDoc=URL_PROCESS2+"api/CooHospital/GetOtherAskDoc";

    /**
     * GetCohospitalCitys and GetCohospitalsByDistCode use the first base, even though the
     * hospital-detail lookups just above use the second.
     */
    public static final String GetCohospitalCitys=URL_PROCESS+"hospital/CooHospitalCity";
    public static final String GetCohospitalsByDistCode=URL_PROCESS+"hospital/CooHospitals";


    public static final String CreateCooFastAsk=URL_PROCESS2+"api/CooHospital/CreateCooFastAsk";
    public static final String GetCooFastAskById=URL_PROCESS2+"api/CooHospital/GetCooFastAskById";

    public static final String GetHotDepartment=URL_PROCESS+"hospital/GetHotDepartment";

    public static final String GetCaseByWenzhenId=URL_PROCESS+"case/getByWenzhenId";


    public static final String GetMyAllDoc=URL_PROCESS2+"api/Patient/GetMyAllDoc";

    /**
     * Follow1, CancelFollow2 and GetFollows use the second base's User controller. The unsuffixed
     * Follow and CancelFollow further down use the first base's user/Attention routes, so the
     * suffixes here do not mark copies of those.
     */
    public static final String Follow1=URL_PROCESS2+"api/User/Follow";
    public static final String CancelFollow2=URL_PROCESS2+"api/User/CancelFollow";
    public static final String GetFollows=URL_PROCESS2+"api/User/GetFollows";


    public static final String SearchAllDocs=URL_PROCESS2+"api/Specialist/SearchAllDocs";


    /**
     * SearchSpecialists1 and SearchSpecialists2 hold one and the same address.
     */
    public static final String SearchSpecialists1=URL_PROCESS2+"api/Specialist/SearchSpecialists";
    public static final String SearchSpecialists2=URL_PROCESS2+"api/Specialist/SearchSpecialists";

    public static final String GetDetail=URL_PROCESS2+"api/GroupConsultation/GetDetail";
    public static final String ModifySpecialists=URL_PROCESS2+"api/GroupConsultation/ModifySpecialists";
    public static final String SpecialistAgree=URL_PROCESS2+"api/GroupConsultation/SpecialistAgree";
    public static final String SpecialistRefuse=URL_PROCESS2+"api/GroupConsultation/SpecialistRefuse";
    public static final String AgreeResult=URL_PROCESS2+"api/GroupConsultation/AgreeResult";
    public static final String Finish=URL_PROCESS2+"api/GroupConsultation/Finish";
    public static final String Begin=URL_PROCESS2+"api/GroupConsultation/Begin";

    public static final String GetMyBroadcastList=URL_PROCESS2+"api/Specialist/GetMyBroadcastList";
    public static final String GetBroadcastHistory=URL_PROCESS2+"api/Patient/GetBroadcastHistory";

    public static final String GetPatientSettingImgUrl=URL_PROCESS+"common/GetPatientSettingImgUrl";

    public static final String GetList=URL_PROCESS2+"api/GroupConsultation/GetList";
    public static final String ChangePassword=URL_PROCESS2+"api/Patient/ChangePassword";

    public static final String GetMessageList=URL_PROCESS2+"api/GroupConsultation/GetMessageList";

    public static final String AddGroupConsultation=URL_PROCESS2+"api/GroupConsultation/AddGroupConsultation";

    public static final String GetEmergencyList=URL_PROCESS2+"api/Consultation/GetEmergencyList";
    public static final String GetEmergencyDetail=URL_PROCESS2+"api/Consultation/GetEmergencyDetail";
    /**
     * GetTelDetail1 is on the second base's Consultation route, while GetTelDetail above is on the
     * first base's Wenzhen/tel route. They are different endpoints.
     */
    public static final String GetTelDetail1=URL_PROCESS2+"api/Consultation/GetTelDetail";
    public static final String GetPatVideoClient=URL_PROCESS2+"api/Consultation/GetPatVideoClient";
    public static final String GetPatVideoClient_RLYTX=URL_PROCESS2+"api/Consultation/GetPatVideoClient_RLYTX";


    public static final String GetOrderInfoByGroupConId=URL_PROCESS2+"api/Order/GetOrderInfoByGroupConId";
    public static final String GetCurrentConversation2=URL_PROCESS2+"api/Consultation/GetCurrentConversation";
    public static final String CloseConversation=URL_PROCESS2+"api/Consultation/CloseConversation";
    public static final String GetHistoryMessages=URL_PROCESS2+"api/Consultation/GetHistoryMessages";
    public static final String GetOrderInfoByConversationId=URL_PROCESS2+"api/Order/GetOrderInfoByConversationId";
    public static final String GetUnionPayTn=URL_PROCESS2+"api/Order/GetUnionPayTn";


    public static final String GetPatientRatings=URL_PROCESS2+"api/Rating/GetPatientRatings";
    public static final String GetRecentConsultations=URL_PROCESS2+"api/Consultation/GetRecentConsultations";

    public static final String GetRecentRatings=URL_PROCESS2+"api/Rating/GetRecentRatings";
    public static final String GetRecSpecialist=URL_PROCESS2+"api/Consultation/GetRecSpecialist";
    public static final String GetRecDepartment=URL_PROCESS2+"api/Consultation/GetRecDepartment";

    public static final String GetSpecialistPrice=URL_PROCESS2+"api/Consultation/GetSpecialistPrice";

    public static final String GetPatOperationList=URL_PROCESS2+"api/Operate/GetPatOperationList";
    public static final String GetOpDetail=URL_PROCESS2+"api/Operate/GetOpDetail";
    public static final String AddEmergency=URL_PROCESS2+"api/Consultation/AddEmergency";


    public static final String ToAddNumber2=URL_PROCESS2+"api/Consultation/ToAddNumber";

    public static final String AddVideoTime=URL_PROCESS2+"api/Consultation/AddVideoTime";
    public static final String AddVideo=URL_PROCESS2+"api/Consultation/AddVideo";
    public static final String AddRating=URL_PROCESS2+"api/Rating/AddRating";
    public static final String GetVideoDetail=URL_PROCESS2+"api/Consultation/GetVideoDetail";
    public static final String GetVideoList=URL_PROCESS2+"api/Consultation/GetVideoList";
    public static final String AddTelInquiry=URL_PROCESS2+"api/Consultation/AddTelInquiry";
    /**
     * AddNumber sits under CooHospital, while ToAddNumber2 above sits under Consultation, so the
     * similar names point at different controllers.
     */
    public static final String AddNumber=URL_PROCESS2+"api/CooHospital/AddNumber";

    public static final String GetDocVideoClient=URL_PROCESS2+"api/Consultation/GetDocVideoClient";
    public static final String BeginVideo=URL_PROCESS2+"api/Consultation/BeginVideo";


    public static final String GetConPerson=URL_PROCESS2+"api/Consultation/GetConPerson";
    public static final String GetGroupPerson=URL_PROCESS2+"api/GroupConsultation/GetGroupPerson";
    public static final String SendMessageHuizhen=URL_PROCESS2+"api/GroupConsultation/SendMessage";
    public static final String SendMessage2=URL_PROCESS2+"api/Consultation/SendMessage2";

    public static final String GetCooCaseList=URL_PROCESS2+"api/CooHospital/GetCooCaseList";
    public static final String GetCooCaseInfo=URL_PROCESS2+"api/CooHospital/GetCooCaseInfo";
    public static final String GetSubsidyMoney=URL_PROCESS2+"api/CooHospital/GetSubsidyMoney";
    public static final String SubmitCooOperate=URL_PROCESS2+"api/CooHospital/SubmitCooOperate";
    public static final String GetFaceDiagnosePayDetail=URL_PROCESS2+"api/CooHospital/GetFaceDiagnosePayDetail";
    public static final String GetOrderInfoByTelId=URL_PROCESS2+"api/Order/GetOrderInfoByTelId";
    public static final String GetOrderInfoByVideoId=URL_PROCESS2+"api/Order/GetOrderInfoByVideoId";
    public static final String GetFaceDiagnoseInfo=URL_PROCESS2+"api/Consultation/GetFaceDiagnoseInfo";
    public static final String GetCustomerTelephoneList=URL_PROCESS2+"api/System/GetCustomerTelephoneList";
    public static final String GetAdvertisements=URL_PROCESS2+"api/System/GetAdvertisements";
    public static final String GetStarSpecialists=URL_PROCESS2+"api/Specialist/GetStarSpecialists";
    /**
     * Unlike GetRecommedSpecialists on the second base, GetRecommedSpecialist, without the
     * trailing s, is on the first base's specialist/list route. The one-letter difference selects
     * a different server.
     */
    public static final String GetRecommedSpecialist=URL_PROCESS+"specialist/list/recommed";

    public static final String GetCooHospitalMoreDetail=URL_PROCESS2+"api/CooHospital/GetCooHospitalMoreDetail";
    public static final String CheckFaceDiagnoseCount2=URL_PROCESS2+"api/Consultation/CheckFaceDiagnoseCount2";
    public static final String GetFaceDiagnoseDetail=URL_PROCESS2+"api/Consultation/GetFaceDiagnoseDetail";
    public static final String GetVipSpecialists=URL_PROCESS2+"api/CooHospital/GetVipSpecialists";


    public static final String AddFaceDiagnose=URL_PROCESS2+"api/Consultation/AddFaceDiagnose";
    public static final String GetPatientFaceDiagnoseList=URL_PROCESS2+"api/Consultation/GetPatientFaceDiagnoseList";
    public static final String GetSpecialistsByCooHospitalId=URL_PROCESS2+"api/Specialist/GetSpecialistsByCooHospitalId";
    /**
     * Attention, CancelFollow and Follow all extend the user/Attention path on the first base. The
     * two changing calls end in delete and add.
     */
    public static final String Attention=URL_PROCESS+"user/Attention";
    public static final String CancelFollow=URL_PROCESS+"user/Attention/delete";
    public static final String Follow=URL_PROCESS+"user/Attention/add";

    public static final String OperateAfterLogin=URL_PROCESS2+"api/Consultation/OperateAfterLogin";

    public static final String GetAliPayUnifiedorderInfo=URL_PROCESS2+"api/Order/GetAliPayUnifiedorderInfo";
    public static final String GetTenPayUnifiedorderInfo=URL_PROCESS2+"api/Order/GetTenPayUnifiedorderInfo";
    public static final String GetPatientVisit=URL_PROCESS2+"api/CooHospital/GetPatientVisit";
    public static final String PatientSumitOpe=URL_PROCESS2+"api/Operate/PatientSumitOpe";

    public static final String GetDiagnoseReportList=URL_PROCESS2+"api/CooHospital/GetDiagnoseReportList";
    public static final String GetDiagnoseReportImage=URL_PROCESS2+"api/CooHospital/GetDiagnoseReportImage";
    public static final String GetViewreportList=URL_PROCESS2+"api/CooHospital/GetViewreportList";

    public static final String GetSpecialistsByServiceEnumId=URL_PROCESS2+"api/Specialist/GetSpecialistsByServiceEnumId";

    public static final String GetCooRecommendDepartment=URL_PROCESS2+"api/CooHospital/GetCooRecommendDepartment";
    /**
     * GetCooHospitalLunBo holds the same address as GetCooHospital above.
     */
    public static final String GetCooHospitalLunBo=URL_PROCESS2+"api/CooHospital/GetCooHospital";

    public static final String GetImpressions=URL_PROCESS2+"api/Specialist/GetImpressions";
    /**
     * CloseTuWenOrder, GetTuWenDetail and GetVedioDetail use the first base's Wenzhen routes,
     * alongside AddTuwenOrder and AddVedioOrder.
     */
    public static final String CloseTuWenOrder=URL_PROCESS+"Wenzhen/tw/close";
    public static final String GetComeVisitList=URL_PROCESS2+"api/Consultation/GetComeVisitList";

    public static final String GetSpecialistImpressions2=URL_PROCESS2+"api/Specialist/GetSpecialistImpressions";
    public static final String GetTuWenDetail=URL_PROCESS+"Wenzhen/tw/detail";

    public static final String GetVedioDetail=URL_PROCESS+"Wenzhen/remote/detail";
    public static final String GetOrderInfoByEmergencyId=URL_PROCESS2+"api/Order/GetOrderInfoByEmergencyId";
    public static final String GetRemoteDetail=URL_PROCESS+"order/remoteDetail";

    public static final String AddComeVisit=URL_PROCESS2+"api/Consultation/AddComeVisit";
    public static final String GetComeVisitInfo=URL_PROCESS2+"api/Consultation/GetComeVisitInfo";
    public static final String GetComeVisitDetail=URL_PROCESS2+"api/Order/GetComeVisitDetail";
    public static final String GetOrderInfoByComeVisitId=URL_PROCESS2+"api/Order/GetOrderInfoByComeVisitId";
    public static final String PatModifyFaceDiagnoseDate=URL_PROCESS2+"api/Consultation/PatModifyFaceDiagnoseDate";
    public static final String GetAddNumUnionPayTn=URL_PROCESS2+"api/Order/GetAddNumUnionPayTn";
    public static final String GetOrderDescribeById=URL_PROCESS2+"api/Order/GetOrderDescribeById";
    public static final String GetOrderInfoByAddNumId=URL_PROCESS2+"api/Order/GetOrderInfoByAddNumId";
    public static final String PatientRefuseFaceDiagnose=URL_PROCESS2+"api/Consultation/PatientRefuseFaceDiagnose";

    public static final String GetCase=URL_PROCESS2+"api/Consultation/GetCase";


    public static final String PatientGetCooFaceDiagnoseDetail=URL_PROCESS2+"api/CooHospital/PatientGetCooFaceDiagnoseDetail";

    public static final String PatientGetCooFaceDiagnoseList=URL_PROCESS2+"api/CooHospital/PatientGetCooFaceDiagnoseList";

    public static final String GetDepartmentByHospital=URL_PROCESS+"hospital/AllHospitalDepartment";

    public static final String GetTelInquiryList=URL_PROCESS2+"api/Consultation/GetTelInquiryList";

    public static final String GetConsultationList2=URL_PROCESS2+"api/Consultation/GetConsultationList";

    /**
     * These three list addresses are identical to tw_running, tw_finished and tw_cancel further
     * down, so moving one route means updating both sets.
     */
    public static final String GetAllOrderForPatientRunning=URL_PROCESS+"Wenzhen/list/running";
    public static final String GetAllOrderForPatientFinished=URL_PROCESS+"Wenzhen/list/finished";
    public static final String GetAllOrderForPatientCancel=URL_PROCESS+"Wenzhen/list/cancel";
    /**
     * Holds the same address as TenPay. VedioOrderPay beside it uses a different path,
     * order/RemoteTenPay.
     */
    public static final String CommonOrderPay=URL_PROCESS+"order/TenPay";
    public static final String VedioOrderPay=URL_PROCESS+"order/RemoteTenPay";
    public static final String SetChatStyle=URL_PROCESS2+"api/GroupConsultation/SetChatStyle";
    public static final String Recomend=URL_PROCESS2+"api/Consultation/Recomend";
    public static final String Swipe=URL_PROCESS2+"api/User/Swipe";
    public static final String GetSwipeSpecialist=URL_PROCESS2+"api/User/GetSwipeSpecialist";
    public static final String ToAsk=URL_PROCESS2+"api/Consultation/ToAsk";
    /**
     * The SH_ prefix separates these Service-controller routes from GetMessageList on
     * GroupConsultation and from the SendMessage-named fields on GroupConsultation and
     * Consultation.
     */
    public static final String SH_GetMessageList=URL_PROCESS2+"api/Service/GetMessageList";
    public static final String SH_SendMessage=URL_PROCESS2+"api/Service/SendMessage";


    public static final String specialist_service=URL_PROCESS+"specialist/getServiceList";





    /**
     * These three page addresses are full literals that repeat URL_PROCESS2's host, port and
     * leading path instead of concatenating it. Changing URL_PROCESS2 does not move them.
     */
    public static final String usepoint="http://dev.consult-backend.example:9000/AppApI3/Assets/about/usepoint.html";
    public static final String problems="http://dev.consult-backend.example:9000/AppApI3/Assets/about/problems.html";
    public static final String useraggre="http://dev.consult-backend.example:9000/AppApI3/Assets/about/useraggre.html";


    public static final String feedback=URL_PROCESS+"user/feedback";
    public static final String about_zjh=URL_PROCESS+"common/about";

    /**
     * aboutzhuan and contactus are complete literals on a separate web host, unaffected by either
     * base. They are identical up to the fragment after the hash sign.
     */
    public static final String aboutzhuan="https://www.consult-platform.example/app.jsp#home_statichtm/aboutus";
    public static final String contactus="https://www.consult-platform.example/app.jsp#home_statichtm/contactus";
    /**
     * The case_ and linkman_ fields follow a list, get, add, update and delete pattern on the
     * first base. Note that linkman_add ends in save, whereas case_add ends in add.
     */
    public static final String case_list=URL_PROCESS+"case/list";
    public static final String case_delete=URL_PROCESS+"case/delete";
    public static final String case_get=URL_PROCESS+"case/get";
    public static final String case_add=URL_PROCESS+"case/add";
    public static final String case_update=URL_PROCESS+"case/update";
    public static final String linkman_list=URL_PROCESS+"user/linkman/list";
    public static final String linkman_get=URL_PROCESS+"user/linkman/get";
    public static final String linkman_add=URL_PROCESS+"user/linkman/save";
    public static final String linkman_update=URL_PROCESS+"user/linkman/update";
    public static final String linkman_delete=URL_PROCESS+"user/linkman/delete";
    public static final String appraisement=URL_PROCESS+"appraisement";
    /**
     * tw_start and tw_close use Wenzhen/start and Wenzhen/close, which differ from AddTuwenOrder
     * and CloseTuWenOrder with their extra tw segment. The three list fields after them match the
     * GetAllOrderForPatient ones.
     */
    public static final String tw_start=URL_PROCESS+"Wenzhen/start";
    public static final String tw_close=URL_PROCESS+"Wenzhen/close";
    public static final String tw_cancel=URL_PROCESS+"Wenzhen/list/cancel";
    public static final String tw_running=URL_PROCESS+"Wenzhen/list/running";
    public static final String tw_finished=URL_PROCESS+"Wenzhen/list/finished";



    public static final String mes_list=URL_PROCESS+"message/list";
    public static final String GetTuWenMsgFrom=URL_PROCESS+"message/recent";
    public static final String sendTuWenMsg=URL_PROCESS+"message/send";

    /**
     * Completes the tw, remote and tel set of start routes alongside AddTuwenOrder and
     * AddVedioOrder.
     */
    public static final String AddTelOrder=URL_PROCESS+"Wenzhen/tel/start";


    /**
     * The timeouts are plain ints. Read as milliseconds, as java.net.URLConnection's
     * setConnectTimeout and setReadTimeout expect, the suffix gives whole seconds: 5000 is 5
     * seconds and 20000 is 20 seconds.
     */
    public static final int CONNECT_TIMEOUT_5 = 5000;
    public static final int READ_TIMEOUT_5 = 5000;

    public static final int CONNECT_TIMEOUT_20 = 20000;
    public static final int READ_TIMEOUT_20 = 20000;


    /**
     * The download states are distinct ints 1 to 3, with no zero. An int field left at its default
     * of 0 therefore matches none of them and can be told apart from a real state.
     */
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_ING = 2;
    public static final int DOWNLOAD_FALL = 3;


}
