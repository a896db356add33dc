/*
 * Holds a list of ItemsEntity records, each a flat set of fields plus three nested records:
 * CooHospitalDetailEntity, CooHospitalDepartmentEntity and HospitalEntity. Data enters only
 * through setters and leaves through getters. No method computes, validates or copies anything, so
 * a caller gets back exactly the references it stored. The nested classes are static, so each can
 * be built on its own and attached to an ItemsEntity with its setter. Primitive fields read as 0
 * or 0.0 until set, while Object, String and List fields read as null.
 */
package com.soldenia.patient.domain;

import java.util.List;

/**
 * Top-level wrapper whose only state is the Items list; an instance on which setItems was never
 * called returns null from getItems, not an empty list.
 */
public class YyghZhuanJiaBean {

    /**
     * Field names keep a leading capital letter, so anything that looks fields up by name through
     * reflection sees these exact spellings; renaming a field changes the name it exposes that
     * way.
     */
    private List<ItemsEntity> Items;

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getItems, and a null argument is kept as null.
     */
    public void setItems(List<ItemsEntity> Items) {
        this.Items = Items;
    }

    /**
     * Returns the stored reference, not a copy, so adding to or removing from the result changes
     * this bean's contents.
     */
    public List<ItemsEntity> getItems() {
        return Items;
    }

    /**
     * One record of the list; being a static nested class it needs no YyghZhuanJiaBean instance
     * and is created with new YyghZhuanJiaBean.ItemsEntity().
     */
    public static class ItemsEntity {

        private String ListProfilePicture;
        /**
         * Id, HospitalId and the other int fields can't hold null, so a value that was never set
         * reads back as 0 and can't be told apart from a real 0.
         */
        private int Id;
        private int HospitalId;
        private String Title;
        private String SpecialistName;
        private String HospitalName;
        private String Profile;
        private String DetailsProfilePicture;
        /**
         * Typed as Object, so it accepts any value; a reader has to test the runtime type with
         * instanceof before casting, since a wrong cast throws ClassCastException.
         */
        private Object Impressions;
        private String Specialty;
        /**
         * Kept as a plain String; nothing in this class parses it or checks that it is a
         * well-formed URL.
         */
        private String QRCodeUrl;
        /**
         * An int rather than a boolean, and nothing here ties its value to whether
         * CooHospitalDetail or CooHospitalDepartment is set, so a nonzero value doesn't guarantee
         * those objects are non-null.
         */
        private int IsCooHospital;
        private CooHospitalDetailEntity CooHospitalDetail;
        private CooHospitalDepartmentEntity CooHospitalDepartment;
        private int Gender;
        /**
         * The amount fields use differing types: most are Object, AskAmount is double, VideoAmount
         * is int and AddNumAmount is String, so code that compares or adds them has to convert
         * each one on its own terms.
         */
        private Object FirstConAmount;
        private Object GroupConAmount;
        /**
         * Primitive double, so it reads 0.0 when never set, unlike the Object amounts around it,
         * which read null.
         */
        private double AskAmount;
        private Object TelAmount;
        private int VideoAmount;
        private Object EmergencyAmount;
        private Object ChargeStandard;
        private String DepartmentStr;
        /**
         * Wildcard list: elements come out only as Object, and through this type nothing but null
         * can be added, so a caller that needs to add elements keeps its own typed reference to
         * the list it passed in.
         */
        private List<?> Departments;
        /**
         * OpenFirstCon through OpenAsk are ints that default to 0, whereas OpenTre and OpenOpe are
         * Object and default to null, so a check written for one kind doesn't carry over to the
         * other.
         */
        private int OpenFirstCon;
        private int OpenGroupCon;
        private int OpenTel;
        private int OpenVideo;
        private int OpenEmergency;
        private int OpenAddNum;
        private int OpenAsk;
        private Object OpenTre;
        private Object OpenOpe;
        /**
         * Left null until setHospital runs, so a chained read such as
         * getHospital().getDisplayName() throws NullPointerException on an item built without it.
         */
        private HospitalEntity Hospital;
        /**
         * Any int is accepted and returned unchanged; nothing limits it to 0 and 1.
         */
        private int IsFollow;
        private Object HospitalDepartment;
        private Object TreAmount;
        private Object EasyOpeAmount;
        private Object ModerateOpeAmount;
        private Object HardOpeAmount;
        private int HospitalDepartmentId;
        private Object WorkLocation;
        /**
         * Only stored; this class never sorts Items by Rank, so the list keeps whatever order the
         * caller supplied.
         */
        private int Rank;
        private Object Remark;
        private int SpecialistStatus;
        private String FollowProfilePicture;
        /**
         * A String here, while the field of the same name in CooHospitalDetailEntity is an int;
         * the two are independent values and nothing copies one into the other.
         */
        private String AddNumAmount;

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public void setTreAmount(Object TreAmount) {
            this.TreAmount = TreAmount;
        }

        public void setHospitalId(int HospitalId) {
            this.HospitalId = HospitalId;
        }

        public void setTelAmount(Object TelAmount) {
            this.TelAmount = TelAmount;
        }

        public void setOpenOpe(Object OpenOpe) {
            this.OpenOpe = OpenOpe;
        }

        public void setOpenEmergency(int OpenEmergency) {
            this.OpenEmergency = OpenEmergency;
        }

        public void setOpenAsk(int OpenAsk) {
            this.OpenAsk = OpenAsk;
        }

        public void setFollowProfilePicture(String FollowProfilePicture) {
            this.FollowProfilePicture = FollowProfilePicture;
        }

        public void setHospitalDepartmentId(int HospitalDepartmentId) {
            this.HospitalDepartmentId = HospitalDepartmentId;
        }

        public void setAddNumAmount(String AddNumAmount) {
            this.AddNumAmount = AddNumAmount;
        }

        public void setOpenTel(int OpenTel) {
            this.OpenTel = OpenTel;
        }

        public void setEasyOpeAmount(Object EasyOpeAmount) {
            this.EasyOpeAmount = EasyOpeAmount;
        }

        public void setFirstConAmount(Object FirstConAmount) {
            this.FirstConAmount = FirstConAmount;
        }

        public void setOpenVideo(int OpenVideo) {
            this.OpenVideo = OpenVideo;
        }

        /**
         * Keeps the given object by reference, so it is shared with the caller and later edits to
         * it are visible from this item.
         */
        public void setCooHospitalDepartment(
                CooHospitalDepartmentEntity CooHospitalDepartment) {
            this.CooHospitalDepartment = CooHospitalDepartment;
        }

        public void setModerateOpeAmount(Object ModerateOpeAmount) {
            this.ModerateOpeAmount = ModerateOpeAmount;
        }

        public void setOpenFirstCon(int OpenFirstCon) {
            this.OpenFirstCon = OpenFirstCon;
        }

        public void setSpecialistName(String SpecialistName) {
            this.SpecialistName = SpecialistName;
        }

        public void setHardOpeAmount(Object HardOpeAmount) {
            this.HardOpeAmount = HardOpeAmount;
        }

        public void setEmergencyAmount(Object EmergencyAmount) {
            this.EmergencyAmount = EmergencyAmount;
        }

        public void setDetailsProfilePicture(String DetailsProfilePicture) {
            this.DetailsProfilePicture = DetailsProfilePicture;
        }

        public void setListProfilePicture(String ListProfilePicture) {
            this.ListProfilePicture = ListProfilePicture;
        }

        public void setHospital(HospitalEntity Hospital) {
            this.Hospital = Hospital;
        }

        public void setProfile(String Profile) {
            this.Profile = Profile;
        }

        public void setCooHospitalDetail(CooHospitalDetailEntity CooHospitalDetail) {
            this.CooHospitalDetail = CooHospitalDetail;
        }

        public void setImpressions(Object Impressions) {
            this.Impressions = Impressions;
        }

        public void setDepartmentStr(String DepartmentStr) {
            this.DepartmentStr = DepartmentStr;
        }

        public void setSpecialty(String Specialty) {
            this.Specialty = Specialty;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setOpenTre(Object OpenTre) {
            this.OpenTre = OpenTre;
        }

        public void setIsCooHospital(int IsCooHospital) {
            this.IsCooHospital = IsCooHospital;
        }

        public void setOpenAddNum(int OpenAddNum) {
            this.OpenAddNum = OpenAddNum;
        }

        public void setHospitalName(String HospitalName) {
            this.HospitalName = HospitalName;
        }

        public void setWorkLocation(Object WorkLocation) {
            this.WorkLocation = WorkLocation;
        }

        public void setOpenGroupCon(int OpenGroupCon) {
            this.OpenGroupCon = OpenGroupCon;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public void setQRCodeUrl(String QRCodeUrl) {
            this.QRCodeUrl = QRCodeUrl;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setAskAmount(double AskAmount) {
            this.AskAmount = AskAmount;
        }

        public void setIsFollow(int IsFollow) {
            this.IsFollow = IsFollow;
        }

        public void setChargeStandard(Object ChargeStandard) {
            this.ChargeStandard = ChargeStandard;
        }

        public void setSpecialistStatus(int SpecialistStatus) {
            this.SpecialistStatus = SpecialistStatus;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public void setGroupConAmount(Object GroupConAmount) {
            this.GroupConAmount = GroupConAmount;
        }

        public void setHospitalDepartment(Object HospitalDepartment) {
            this.HospitalDepartment = HospitalDepartment;
        }

        public void setVideoAmount(int VideoAmount) {
            this.VideoAmount = VideoAmount;
        }

        public void setDepartments(List<?> Departments) {
            this.Departments = Departments;
        }

        /**
         * Getters return the fields directly, with no null substitution or type conversion, so
         * each result is exactly what the matching setter last stored.
         */
        public int getRank() {
            return Rank;
        }

        /**
         * Returns the raw Object; null means it was never set or was set to null, since no default
         * is substituted.
         */
        public Object getTreAmount() {
            return TreAmount;
        }

        public int getHospitalId() {
            return HospitalId;
        }

        public Object getTelAmount() {
            return TelAmount;
        }

        public Object getOpenOpe() {
            return OpenOpe;
        }

        public int getOpenEmergency() {
            return OpenEmergency;
        }

        public int getOpenAsk() {
            return OpenAsk;
        }

        public String getFollowProfilePicture() {
            return FollowProfilePicture;
        }

        public int getHospitalDepartmentId() {
            return HospitalDepartmentId;
        }

        public String getAddNumAmount() {
            return AddNumAmount;
        }

        public int getOpenTel() {
            return OpenTel;
        }

        public Object getEasyOpeAmount() {
            return EasyOpeAmount;
        }

        public Object getFirstConAmount() {
            return FirstConAmount;
        }

        public int getOpenVideo() {
            return OpenVideo;
        }

        public CooHospitalDepartmentEntity getCooHospitalDepartment() {
            return CooHospitalDepartment;
        }

        public Object getModerateOpeAmount() {
            return ModerateOpeAmount;
        }

        public int getOpenFirstCon() {
            return OpenFirstCon;
        }

        public String getSpecialistName() {
            return SpecialistName;
        }

        public Object getHardOpeAmount() {
            return HardOpeAmount;
        }

        public Object getEmergencyAmount() {
            return EmergencyAmount;
        }

        public String getDetailsProfilePicture() {
            return DetailsProfilePicture;
        }

        public String getListProfilePicture() {
            return ListProfilePicture;
        }

        public HospitalEntity getHospital() {
            return Hospital;
        }

        public String getProfile() {
            return Profile;
        }

        public CooHospitalDetailEntity getCooHospitalDetail() {
            return CooHospitalDetail;
        }

        public Object getImpressions() {
            return Impressions;
        }

        public String getDepartmentStr() {
            return DepartmentStr;
        }

        public String getSpecialty() {
            return Specialty;
        }

        public String getTitle() {
            return Title;
        }

        public Object getOpenTre() {
            return OpenTre;
        }

        public int getIsCooHospital() {
            return IsCooHospital;
        }

        public int getOpenAddNum() {
            return OpenAddNum;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public Object getWorkLocation() {
            return WorkLocation;
        }

        public int getOpenGroupCon() {
            return OpenGroupCon;
        }

        public int getGender() {
            return Gender;
        }

        public String getQRCodeUrl() {
            return QRCodeUrl;
        }

        public int getId() {
            return Id;
        }

        public double getAskAmount() {
            return AskAmount;
        }

        public int getIsFollow() {
            return IsFollow;
        }

        public Object getChargeStandard() {
            return ChargeStandard;
        }

        public int getSpecialistStatus() {
            return SpecialistStatus;
        }

        public Object getRemark() {
            return Remark;
        }

        public Object getGroupConAmount() {
            return GroupConAmount;
        }

        public Object getHospitalDepartment() {
            return HospitalDepartment;
        }

        public int getVideoAmount() {
            return VideoAmount;
        }

        /**
         * Returns the same list reference that setDepartments stored, typed with a wildcard, so
         * elements have to be read as Object.
         */
        public List<?> getDepartments() {
            return Departments;
        }

        /**
         * Static nested record of address, coordinate, picture and text fields, reached from an
         * item through getCooHospitalDetail; it holds only its own values and keeps no reference
         * back to the item.
         */
        public static class CooHospitalDetailEntity {

            private int Id;
            private String Province;
            private String City;
            private String Area;
            private String DisplayName;
            private String ShortName;
            private String BodyCode;
            private String HospitalLevel;
            private String Location;
            /**
             * Lng and Lat are separate primitive doubles with no range check, so an unset pair
             * reads as 0.0, 0.0 rather than as missing.
             */
            private double Lng;
            private double Lat;
            private String Picture;
            private String PictureBig;
            private String News;
            private String MoreDetails;
            private String Introduction;
            private String QRCodeUri;
            private int AddNumAmount;
            private String Desc;
            /**
             * An int here, but HospitalEntity declares a field of the same name as Object, so code
             * reading both has to handle them differently.
             */
            private int FieldUserId;

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setPicture(String Picture) {
                this.Picture = Picture;
            }

            public void setQRCodeUri(String QRCodeUri) {
                this.QRCodeUri = QRCodeUri;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public void setHospitalLevel(String HospitalLevel) {
                this.HospitalLevel = HospitalLevel;
            }

            public void setLat(double Lat) {
                this.Lat = Lat;
            }

            public void setLocation(String Location) {
                this.Location = Location;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public void setNews(String News) {
                this.News = News;
            }

            public void setDisplayName(String DisplayName) {
                this.DisplayName = DisplayName;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setLng(double Lng) {
                this.Lng = Lng;
            }

            public void setFieldUserId(int FieldUserId) {
                this.FieldUserId = FieldUserId;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setBodyCode(String BodyCode) {
                this.BodyCode = BodyCode;
            }

            public void setMoreDetails(String MoreDetails) {
                this.MoreDetails = MoreDetails;
            }

            public void setAddNumAmount(int AddNumAmount) {
                this.AddNumAmount = AddNumAmount;
            }

            public void setPictureBig(String PictureBig) {
                this.PictureBig = PictureBig;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getPicture() {
                return Picture;
            }

            public String getQRCodeUri() {
                return QRCodeUri;
            }

            public String getArea() {
                return Area;
            }

            public String getHospitalLevel() {
                return HospitalLevel;
            }

            public double getLat() {
                return Lat;
            }

            public String getLocation() {
                return Location;
            }

            public String getProvince() {
                return Province;
            }

            public String getNews() {
                return News;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public String getCity() {
                return City;
            }

            public double getLng() {
                return Lng;
            }

            public int getFieldUserId() {
                return FieldUserId;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public String getShortName() {
                return ShortName;
            }

            public String getBodyCode() {
                return BodyCode;
            }

            public String getMoreDetails() {
                return MoreDetails;
            }

            public int getId() {
                return Id;
            }

            public int getAddNumAmount() {
                return AddNumAmount;
            }

            public String getPictureBig() {
                return PictureBig;
            }

            public String getDesc() {
                return Desc;
            }
        }

        /**
         * Static nested record with an Id, a display name and a CooHospitalId; that id is a plain
         * int, and nothing checks it against the Id of the item's CooHospitalDetail.
         */
        public static class CooHospitalDepartmentEntity {

            private int Id;
            private String DisplayName;
            private int CooHospitalId;

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setDisplayName(String DisplayName) {
                this.DisplayName = DisplayName;
            }

            public void setCooHospitalId(int CooHospitalId) {
                this.CooHospitalId = CooHospitalId;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public int getCooHospitalId() {
                return CooHospitalId;
            }

            public int getId() {
                return Id;
            }
        }

        /**
         * Static nested record held in ItemsEntity.Hospital; its Rank is separate from
         * ItemsEntity.Rank, and the two can hold different values.
         */
        public static class HospitalEntity {

            private int Id;
            private String DisplayName;
            /**
             * Object-typed, so getFieldUserId may return null or any kind of object, and callers
             * check the type before casting.
             */
            private Object FieldUserId;
            private int Rank;

            public void setRank(int Rank) {
                this.Rank = Rank;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setDisplayName(String DisplayName) {
                this.DisplayName = DisplayName;
            }

            public void setFieldUserId(Object FieldUserId) {
                this.FieldUserId = FieldUserId;
            }

            public int getRank() {
                return Rank;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public int getId() {
                return Id;
            }

            public Object getFieldUserId() {
                return FieldUserId;
            }
        }

    }
}
