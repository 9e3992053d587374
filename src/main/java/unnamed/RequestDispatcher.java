/*
 * Sends the app's network requests from one place. The constructor creates one request object per
 * operation and keeps it in a static field. Each dispatch method has the same shape: when the
 * static async flag is true it starts a new Thread running a small Runnable that captures the
 * dispatcher, the callback and the arguments; otherwise it makes the same two calls inline, first
 * setListener with the callback, then a parameter setter, execute or getTimeout. The request
 * objects are static, so every caller of an operation uses the same object. They stay null until
 * getInstance has run.
 */
package unnamed;

public final class RequestDispatcher {
    public static AccountInfoTask accountInfoTask;
    /**
     * Chooses between the thread path and the inline path in every dispatch method. It is public
     * and static, and the constructor sets it to false, so threads are used only after other code
     * sets it to true.
     */
    public static boolean async;
    public static UserLoginRequest loginRequest2;
    public static ServerAddrRequest serverAddrRequest;
    public static PhoneAuthRequest stringParamTask;
    public static MpListTask mpListTask;
    public static MpPhoneNumListTask mpPhoneNumListTask;
    public static GroupAndMpTask groupAndMpTask;
    public static VauUrlRequest vauUrlRequest;
    public static GetAlarmListTask getAlarmListTask;
    public static NoticeListRequest noticeListRequest;
    public static GetAlarmTimeTask getAlarmTimeTask;
    public static SetAlarmTimeRequest setAlarmTimeRequest;
    public static MpListForAlarmTask mpListForAlarmTask;
    public static GetAlarmInListTask getAlarmInListTask;
    public static SetAlarmStatusRequest setAlarmStatusRequest;
    public static GetCityListTask getCityListTask;
    /**
     * This field, together with mpListByGroupTask, mpMapListTask and getAlarmInfoTask, is
     * package-private where most neighbours are public, so only classes in this package, such as
     * GroupListDispatchTask, reach it directly.
     */
    static GroupListTask groupListTask;
    static MpListByGroupTask mpListByGroupTask;
    public static SearchMpListRequest searchMpListRequest;
    static MpMapListTask mpMapListTask;
    public static StringPairTask stringPairTask;
    public static GetBusinessCtntTask getBusinessCtntTask;
    public static PreAcceptanceRequest preAcceptanceTask;
    public static PuAddRequest puAddRequest;
    public static TestPuNetworkRequest testPuNetworkRequest;
    public static GetAreaInfoTask getAreaInfoTask;
    public static CustomAddTask customAddTask;
    /**
     * A second PhoneAuthRequest, separate from stringParamTask. phoneAuth uses this one and
     * stringInt uses the other, so a callback set through one method never lands on the other's
     * object.
     */
    public static PhoneAuthRequest phoneAuthRequest;
    public static ResetPswdRequest resetPswdRequest;
    public static ModifyMpNameRequest modifyMpNameRequest;
    public static WifiInfoRequest wifiInfoRequest;
    public static SetWifiInfoRequest setWifiInfoRequest;
    public static UserSettingRequest closeTask;
    public static SetUserLoginNoticeRequest setUserLoginNoticeRequest;
    public static SetPuLogoutNoticeRequest setPuLogoutNoticeRequest;
    public static GetBillingAccountTask getBillingAccountTask;
    public static AddBillingAccountSoapTask addBillingAccountSoapTask;
    public static EditBillingAccountTask editBillingAccountTask;
    public static DelBillingAccountTask delBillingAccountTask;
    public static DelMpTask delMpTask;
    public static SetMpBillingStatRequest setMpBillingStatRequest;
    public static SetAlarmNoticeRequest setAlarmNoticeRequest;
    public static SdCardInfoRequest sdCardInfoRequest;
    public static FormatSdCardTask formatSdCardTask;
    public static ImageEncodeParamTask imageEncodeParamTask;
    public static SetImageEncodeParamRequest setImageEncodeParamRequest;
    public static FeedbackTask feedbackTask;
    public static UserAccpInfoRequest userAccpInfoRequest;
    public static ChannelInfoTask channelInfoTask;
    public static StoreGroupAndMpRequest storeGroupAndMpRequest;
    public static DelGroupAndMpTask delGroupAndMpTask;
    static GetAlarmInfoTask getAlarmInfoTask;
    public static NoticeTask noticeTask;
    public static QueryFlowRequest queryFlowRequest;
    public static ZjctMobileNumRequest zjctMobileNumRequest;
    public static SecurityScanRequest securityScanRequest;
    public static CloudFilesTask cloudFilesTask;
    public static CloudFilesOperTask cloudFilesOperTask;
    public static QueryMpRecordRequest queryMpRecordRequest;
    public static MpRecordOperRequest mpRecordOperRequest;
    /**
     * Holds the single dispatcher that getInstance creates lazily. No code shown resets it, so the
     * constructor runs at most once.
     */
    private static RequestDispatcher instance = null;

    /**
     * Private, so getInstance is the only way to build one. The body assigns a fresh object to
     * every request field and sets async to false; async2 is not read.
     */
    private RequestDispatcher(boolean async2) {
        async = false;
        loginRequest2 = new UserLoginRequest();
        serverAddrRequest = new ServerAddrRequest();
        stringParamTask = new PhoneAuthRequest();
        mpListTask = new MpListTask();
        mpPhoneNumListTask = new MpPhoneNumListTask();
        groupAndMpTask = new GroupAndMpTask();
        vauUrlRequest = new VauUrlRequest();
        getAlarmListTask = new GetAlarmListTask();
        noticeListRequest = new NoticeListRequest();
        mpListForAlarmTask = new MpListForAlarmTask();
        getAlarmInListTask = new GetAlarmInListTask();
        setAlarmStatusRequest = new SetAlarmStatusRequest();
        getCityListTask = new GetCityListTask();
        groupListTask = new GroupListTask();
        mpListByGroupTask = new MpListByGroupTask();
        searchMpListRequest = new SearchMpListRequest();
        mpMapListTask = new MpMapListTask();
        stringPairTask = new StringPairTask();
        getBusinessCtntTask = new GetBusinessCtntTask();
        preAcceptanceTask = new PreAcceptanceRequest();
        puAddRequest = new PuAddRequest();
        testPuNetworkRequest = new TestPuNetworkRequest();
        getAreaInfoTask = new GetAreaInfoTask();
        customAddTask = new CustomAddTask();
        phoneAuthRequest = new PhoneAuthRequest();
        resetPswdRequest = new ResetPswdRequest();
        modifyMpNameRequest = new ModifyMpNameRequest();
        accountInfoTask = new AccountInfoTask();
        wifiInfoRequest = new WifiInfoRequest();
        setWifiInfoRequest = new SetWifiInfoRequest();
        closeTask = new UserSettingRequest();
        setUserLoginNoticeRequest = new SetUserLoginNoticeRequest();
        setPuLogoutNoticeRequest = new SetPuLogoutNoticeRequest();
        getBillingAccountTask = new GetBillingAccountTask();
        addBillingAccountSoapTask = new AddBillingAccountSoapTask();
        editBillingAccountTask = new EditBillingAccountTask();
        delBillingAccountTask = new DelBillingAccountTask();
        delMpTask = new DelMpTask();
        setMpBillingStatRequest = new SetMpBillingStatRequest();
        setAlarmNoticeRequest = new SetAlarmNoticeRequest();
        getAlarmTimeTask = new GetAlarmTimeTask();
        setAlarmTimeRequest = new SetAlarmTimeRequest();
        sdCardInfoRequest = new SdCardInfoRequest();
        formatSdCardTask = new FormatSdCardTask();
        imageEncodeParamTask = new ImageEncodeParamTask();
        setImageEncodeParamRequest = new SetImageEncodeParamRequest();
        feedbackTask = new FeedbackTask();
        userAccpInfoRequest = new UserAccpInfoRequest();
        channelInfoTask = new ChannelInfoTask();
        storeGroupAndMpRequest = new StoreGroupAndMpRequest();
        delGroupAndMpTask = new DelGroupAndMpTask();
        getAlarmInfoTask = new GetAlarmInfoTask();
        noticeTask = new NoticeTask();
        queryFlowRequest = new QueryFlowRequest();
        securityScanRequest = new SecurityScanRequest();
        zjctMobileNumRequest = new ZjctMobileNumRequest();
        cloudFilesTask = new CloudFilesTask();
        cloudFilesOperTask = new CloudFilesOperTask();
        queryMpRecordRequest = new QueryMpRecordRequest();
        mpRecordOperRequest = new MpRecordOperRequest();
    }

    void mpList(ResultCallback callback, AlarmListRequest request) {
        // Pattern shared by every dispatch method below: on the thread path the method returns
        // right after start() without waiting, so the inline calls are skipped and the work
        // happens on the new thread.
        if (async) {
            new Thread(new MpListDispatchTask(this, callback, request)).start();
            return;
        }
        // Inline path: the listener goes in before the request, the same order every dispatch task
        // keeps in its run().
        mpListTask.setListener(callback);
        mpListTask.setRequest(request);
    }

    /**
     * Sends alarm parameters to the shared noticeTask. The thread path uses SecondaryAlarmDispatchTask
     * with the same two calls.
     */
    private void notice(ResultCallback callback, AlarmInfoParam alarmInfoParams) {
        if (async) {
            new Thread(new SecondaryAlarmDispatchTask(this, callback, alarmInfoParams)).start();
            return;
        }
        // noticeTask is separate from noticeListRequest, which noticeList drives without
        // parameters. alarmInfo takes the same AlarmInfoParam type but sends it to
        // getAlarmInfoTask.
        noticeTask.setListener(callback);
        noticeTask.setRequest(alarmInfoParams);
    }

    /**
     * Takes only a callback. The inline path sets it on groupAndMpTask and then calls getTimeout()
     * with no arguments, as GroupAndMpDispatchTask does on its thread.
     */
    void groupAndMp(ResultCallback callback) {
        if (async) {
            new Thread(new GroupAndMpDispatchTask(this, callback)).start();
            return;
        }
        groupAndMpTask.setListener(callback);
        groupAndMpTask.getTimeout();
    }

    /**
     * Argument order: here the TokenInfo comes before the callback, while the
     * DelGroupAndMpDispatchTask constructor takes the callback first.
     */
    void delGroupAndMp(TokenInfo info, ResultCallback callback) {
        if (async) {
            new Thread(new DelGroupAndMpDispatchTask(this, callback, info)).start();
            return;
        }
        delGroupAndMpTask.setListener(callback);
        delGroupAndMpTask.setGroupMpParams(info);
    }

    /**
     * Passes a NameInfo to delMpTask through setMpParams; the thread body is NameInfoDispatchTask.
     * As in delGroupAndMp, the parameter comes before the callback.
     */
    void delMp(final NameInfo params, final ResultCallback callback) {
        if (async) {
            new Thread(new NameInfoDispatchTask(this, callback, params)).start();
            return;
        }
        delMpTask.setListener(callback);
        delMpTask.setMpParams(params);
    }

    /**
     * Takes no parameters: userAccpInfoRequest gets the callback and then getTimeout(). The thread
     * body is ResetDispatchTask.
     */
    private void userAccpInfo(final ResultCallback callback) {
        if (async) {
            new Thread(new ResetDispatchTask(this, callback)).start();
            return;
        }
        userAccpInfoRequest.setListener(callback);
        userAccpInfoRequest.getTimeout();
    }

    /**
     * Passes the ValueHolder to delBillingAccountTask. addBillingAccount and editBillingAccount
     * take the same type in the same argument order, each with its own task object.
     */
    void delBillingAccount(final ValueHolder textInfo, final ResultCallback callback) {
        if (async) {
            new Thread(new ValueDispatchTask(this, callback, textInfo)).start();
            return;
        }
        delBillingAccountTask.setListener(callback);
        delBillingAccountTask.setBillingAccountParams(textInfo);
    }

    /**
     * Passes the SerializableRecord to storeGroupAndMpRequest. The thread path is
     * RecordDispatchTask.
     */
    private void storeGroupAndMp(final SerializableRecord serializableData, final ResultCallback callback) {
        if (async) {
            new Thread(new RecordDispatchTask(this, callback, serializableData)).start();
            return;
        }
        storeGroupAndMpRequest.setListener(callback);
        storeGroupAndMpRequest.setParam(serializableData);
    }

    /**
     * Forwards the five strings to serverAddrRequest.execute in the order app, sourceId,
     * sourceLocation, username, password. ServerAddrDispatchTask stores them as first to fifth in
     * that order.
     */
    void serverAddr(final ResultCallback callback, final String app, final String sourceId, final String sourceLocation, final String username, final String password) {
        if (async) {
            new Thread(new ServerAddrDispatchTask(this, callback, app, sourceId, sourceLocation, username, password)).start();
            return;
        }
        serverAddrRequest.setListener(callback);
        serverAddrRequest.execute(app, sourceId, sourceLocation, username, password);
    }

    /**
     * Drives stringPairTask through execute on both paths; KeyValueDispatchTask is the thread
     * body.
     */
    private void stringPair(final ResultCallback callback, final String sourcePath, final String formatPath) {
        if (async) {
            new Thread(new KeyValueDispatchTask(this, callback, sourcePath, null)).start();
            return;
        }
        stringPairTask.setListener(callback);
        stringPairTask.execute(sourcePath, null);
    }

    /**
     * Both paths pass source, 0, requestAmount and progress to loginRequest2.execute, in that
     * order.
     */
    void login2(final ResultCallback callback, String source, int runCount, String requestAmount, String progress) {
        if (async) {
            new Thread(new Login2DispatchTask(this, callback, source, 0, requestAmount, progress)).start();
            return;
        }
        loginRequest2.setListener(callback);
        loginRequest2.execute(source, 0, requestAmount, progress);
    }

    /**
     * Hands the StreamUrlRequest to vauUrlRequest.execute. VauUrlDispatchTask makes the same call
     * on its thread.
     */
    void vauUrl(final ResultCallback callback, final StreamUrlRequest request) {
        if (async) {
            new Thread(new VauUrlDispatchTask(this, callback, request)).start();
            return;
        }
        vauUrlRequest.setListener(callback);
        vauUrlRequest.execute(request);
    }

    /**
     * Takes only a callback. mpPhoneNumListTask gets it and then getTimeout(), inline or in
     * MpPhoneNumListDispatchTask.
     */
    void mpPhoneNumList(final ResultCallback callback) {
        if (async) {
            new Thread(new MpPhoneNumListDispatchTask(this, callback)).start();
            return;
        }
        mpPhoneNumListTask.setListener(callback);
        mpPhoneNumListTask.getTimeout();
    }

    /**
     * Drives stringParamTask, the first of the two PhoneAuthRequest objects, by calling execute
     * with source and 0 on both paths. phoneAuth drives the other object.
     */
    private void stringInt(final ResultCallback callback, String source, int runCount) {
        if (async) {
            new Thread(new StringIntDispatchTask(this, callback, source, 0)).start();
            return;
        }
        stringParamTask.setListener(callback);
        stringParamTask.execute(source, 0);
    }

    /**
     * Passes an AlarmTimeParam to getAlarmTimeTask through setAlarmTimeParams;
     * AlarmTimeDispatchTask is the thread body.
     */
    void alarmTime(final ResultCallback callback, final AlarmTimeParam alarmTimeParams) {
        if (async) {
            new Thread(new AlarmTimeDispatchTask(this, callback, alarmTimeParams)).start();
            return;
        }
        getAlarmTimeTask.setListener(callback);
        getAlarmTimeTask.setAlarmTimeParams(alarmTimeParams);
    }

    /**
     * Takes only a callback. It goes to noticeListRequest, followed by getTimeout(); noticeTask,
     * which notice uses, is not touched.
     */
    void noticeList(final ResultCallback callback) {
        if (async) {
            new Thread(new NoticeListDispatchTask(this, callback)).start();
            return;
        }
        noticeListRequest.setListener(callback);
        noticeListRequest.getTimeout();
    }

    /**
     * Passes the UserProfile to customAddTask.setCustomAddParams; the thread body is
     * UserProfileDispatchTask.
     */
    void customAdd(final ResultCallback callback, final UserProfile userProfile) {
        if (async) {
            new Thread(new UserProfileDispatchTask(this, callback, userProfile)).start();
            return;
        }
        customAddTask.setListener(callback);
        customAddTask.setCustomAddParams(userProfile);
    }

    /**
     * Sends a ProgramDetail to cloudFilesOperTask.setFileParams. cloudFiles below uses a separate
     * object and a CloudFilesRequest.
     */
    private void cloudFilesOper(final ResultCallback callback, final ProgramDetail fileParams) {
        if (async) {
            new Thread(new ProgramDetailDispatchTask(this, callback, fileParams)).start();
            return;
        }
        cloudFilesOperTask.setListener(callback);
        cloudFilesOperTask.setFileParams(fileParams);
    }

    /**
     * Passes the CloudFilesRequest to cloudFilesTask.setRequest, inline or in
     * CloudFilesDispatchTask.
     */
    void cloudFiles(final ResultCallback callback, final CloudFilesRequest cloudFilesParams) {
        if (async) {
            new Thread(new CloudFilesDispatchTask(this, callback, cloudFilesParams)).start();
            return;
        }
        cloudFilesTask.setListener(callback);
        cloudFilesTask.setRequest(cloudFilesParams);
    }

    /**
     * Sends the string to zjctMobileNumRequest.setMobileNum; LabelDispatchTask carries it on the
     * thread path.
     */
    private void zjctMobileNum(final ResultCallback callback, final String mobileNum) {
        if (async) {
            new Thread(new LabelDispatchTask(this, callback, mobileNum)).start();
            return;
        }
        zjctMobileNumRequest.setListener(callback);
        zjctMobileNumRequest.setMobileNum(mobileNum);
    }

    /**
     * Uses preAcceptanceTask, which holds a PreAcceptanceRequest, and calls execute with the
     * PreAcceptanceParams; PreAcceptanceDispatchTask is the thread body.
     */
    void preAcceptance(final ResultCallback callback, final PreAcceptanceParams params) {
        if (async) {
            new Thread(new PreAcceptanceDispatchTask(this, callback, params)).start();
            return;
        }
        preAcceptanceTask.setListener(callback);
        preAcceptanceTask.execute(params);
    }

    /**
     * Passes the search key string to searchMpListRequest. The thread path is
     * NameDispatchTask, which is not the TitleDispatchTask used by mpListByGroup.
     */
    private void searchMpList(final ResultCallback callback, final String mpListRequest) {
        if (async) {
            new Thread(new NameDispatchTask(this, callback, mpListRequest)).start();
            return;
        }
        searchMpListRequest.setListener(callback);
        searchMpListRequest.setSearchKey(mpListRequest);
    }

    /**
     * Passes the AddDeviceRequest to puAddRequest.execute; the thread body is
     * AddDeviceDispatchTask.
     */
    void puAdd(final ResultCallback callback, final AddDeviceRequest addDeviceRequest) {
        if (async) {
            new Thread(new AddDeviceDispatchTask(this, callback, addDeviceRequest)).start();
            return;
        }
        puAddRequest.setListener(callback);
        puAddRequest.execute(addDeviceRequest);
    }

    /**
     * Hands the PuNetworkParam to testPuNetworkRequest.setParam; PuNetworkDispatchTask is the
     * thread body.
     */
    void testPuNetwork(final ResultCallback callback, final PuNetworkParam puNetworkParam) {
        if (async) {
            new Thread(new PuNetworkDispatchTask(this, callback, puNetworkParam)).start();
            return;
        }
        testPuNetworkRequest.setListener(callback);
        testPuNetworkRequest.setParam(puNetworkParam);
    }

    /**
     * Forwards runCount unchanged to execute on phoneAuthRequest, not on stringParamTask.
     * CodeDispatchTask carries both the string and runCount on the thread path.
     */
    void phoneAuth(final ResultCallback callback, final String phoneauthParams, int runCount) {
        if (async) {
            new Thread(new CodeDispatchTask(this, callback, phoneauthParams, runCount)).start();
            return;
        }
        phoneAuthRequest.setListener(callback);
        phoneAuthRequest.execute(phoneauthParams, runCount);
    }

    /**
     * Calls resetPswdRequest.execute with the ResetPswdParams. Its thread body is
     * ResetPswdDispatchTask, which is not the ResetDispatchTask that userAccpInfo uses.
     */
    private void resetPswd(final ResultCallback callback, final ResetPswdParams params) {
        if (async) {
            new Thread(new ResetPswdDispatchTask(this, callback, params)).start();
            return;
        }
        resetPswdRequest.setListener(callback);
        resetPswdRequest.execute(params);
    }

    /**
     * Calls modifyMpNameRequest.execute with the ModifyMpNameParams, inline or in
     * ModifyMpNameDispatchTask.
     */
    void modifyMpName(final ResultCallback callback, final ModifyMpNameParams modifyMpNameParams) {
        if (async) {
            new Thread(new ModifyMpNameDispatchTask(this, callback, modifyMpNameParams)).start();
            return;
        }
        modifyMpNameRequest.setListener(callback);
        modifyMpNameRequest.execute(modifyMpNameParams);
    }

    /**
     * Passes the AccountInfo to accountInfoTask.setAccountInfo; AccountDispatchTask is the thread
     * body.
     */
    void accountInfo(final ResultCallback callback, final AccountInfo accountInfoParams) {
        if (async) {
            new Thread(new AccountDispatchTask(this, callback, accountInfoParams)).start();
            return;
        }
        accountInfoTask.setListener(callback);
        accountInfoTask.setAccountInfo(accountInfoParams);
    }

    /**
     * Calls wifiInfoRequest.execute with the string; UrlDispatchTask carries it on the thread
     * path.
     */
    void wifiInfo(final ResultCallback callback, String sourceString) {
        if (async) {
            new Thread(new UrlDispatchTask(this, callback, sourceString)).start();
            return;
        }
        wifiInfoRequest.setListener(callback);
        wifiInfoRequest.execute(sourceString);
    }

    /**
     * Passes the SetWifiInfoParam to setWifiInfoRequest. Reading goes through wifiInfo.
     */
    private void setWifiInfo(final ResultCallback callback, final SetWifiInfoParam wifiInfoParams) {
        if (async) {
            // The thread body is LoginDispatchTask. It receives the SetWifiInfoParam, not the
            // string that wifiInfo takes.
            new Thread(new LoginDispatchTask(this, callback, wifiInfoParams)).start();
            return;
        }
        setWifiInfoRequest.setListener(callback);
        setWifiInfoRequest.setParam(wifiInfoParams);
    }

    /**
     * Passes the AlarmStatusParam to setAlarmStatusRequest.setParam, inline or through
     * SetAlarmStatusDispatchTask.
     */
    private void setAlarmStatus(final ResultCallback callback, final AlarmStatusParam alarmStatusParams) {
        if (async) {
            new Thread(new SetAlarmStatusDispatchTask(this, callback, alarmStatusParams)).start();
            return;
        }
        setAlarmStatusRequest.setListener(callback);
        setAlarmStatusRequest.setParam(alarmStatusParams);
    }

    /**
     * Writes alarm time settings using SetAlarmTimeParam. Reading uses AlarmTimeParam through
     * alarmTime.
     */
    private void setAlarmTime(final ResultCallback callback, final SetAlarmTimeParam setAlarmTimeParams) {
        if (async) {
            new Thread(new SetAlarmTimeDispatchTask(this, callback, setAlarmTimeParams)).start();
            return;
        }
        setAlarmTimeRequest.setListener(callback);
        setAlarmTimeRequest.setParam(setAlarmTimeParams);
    }

    /**
     * Sends the flag string to setUserLoginNoticeRequest.setLoginNotice; the thread body is
     * TokenDispatchTask.
     */
    private void setUserLoginNotice(final ResultCallback callback, final String flag) {
        if (async) {
            new Thread(new TokenDispatchTask(this, callback, flag)).start();
            return;
        }
        setUserLoginNoticeRequest.setListener(callback);
        setUserLoginNoticeRequest.setLoginNotice(flag);
    }

    /**
     * Sends the flag string to setPuLogoutNoticeRequest.setLogoutNotice; SessionDispatchTask is
     * the thread body.
     */
    private void setPuLogoutNotice(final ResultCallback callback, final String flag) {
        if (async) {
            new Thread(new SessionDispatchTask(this, callback, flag)).start();
            return;
        }
        setPuLogoutNoticeRequest.setListener(callback);
        setPuLogoutNoticeRequest.setLogoutNotice(flag);
    }

    /**
     * Takes only a callback. getBillingAccountTask receives it and then getTimeout(), whereas the
     * add, edit and delete billing methods each carry a ValueHolder.
     */
    void getBillingAccount(final ResultCallback callback) {
        if (async) {
            new Thread(new GetBillingAccountDispatchTask(this, callback)).start();
            return;
        }
        getBillingAccountTask.setListener(callback);
        getBillingAccountTask.getTimeout();
    }

    /**
     * Same argument order as delBillingAccount, ValueHolder first and then callback. The thread
     * body, AddBillingAccountTask, also writes a log line that this inline path does not.
     */
    private void addBillingAccount(final ValueHolder textInfo, final ResultCallback callback) {
        if (async) {
            new Thread(new AddBillingAccountTask(this, callback, textInfo)).start();
            return;
        }
        addBillingAccountSoapTask.setListener(callback);
        addBillingAccountSoapTask.setBillingAccountParams(textInfo);
    }

    /**
     * Passes the ValueHolder to editBillingAccountTask.setBillingAccountParams;
     * EditBillingAccountDispatchTask is the thread body.
     */
    void editBillingAccount(final ValueHolder textInfo, final ResultCallback callback) {
        if (async) {
            new Thread(new EditBillingAccountDispatchTask(this, callback, textInfo)).start();
            return;
        }
        editBillingAccountTask.setListener(callback);
        editBillingAccountTask.setBillingAccountParams(textInfo);
    }

    /**
     * Hands the MpBillingStatParam to setMpBillingStatRequest.setParam; MpBillingStatDispatchTask
     * carries it on the thread path.
     */
    private void mpBillingStat(final ResultCallback callback, final MpBillingStatParam mpBillingStatParams) {
        if (async) {
            new Thread(new MpBillingStatDispatchTask(this, callback, mpBillingStatParams)).start();
            return;
        }
        setMpBillingStatRequest.setListener(callback);
        setMpBillingStatRequest.setParam(mpBillingStatParams);
    }

    /**
     * Calls queryMpRecordRequest.execute with the QueryMpRecordParams. mpRecordOper below uses its
     * own request object and parameter type.
     */
    private void queryMpRecord(final ResultCallback callback, final QueryMpRecordParams queryMpRecordParams) {
        if (async) {
            new Thread(new QueryMpRecordDispatchTask(this, callback, queryMpRecordParams)).start();
            return;
        }
        queryMpRecordRequest.setListener(callback);
        queryMpRecordRequest.execute(queryMpRecordParams);
    }

    /**
     * Calls mpRecordOperRequest.execute with the MpRecordOperParams, inline or in
     * MpRecordOperDispatchTask.
     */
    void mpRecordOper(final ResultCallback callback, final MpRecordOperParams mpRecordOperParams) {
        if (async) {
            new Thread(new MpRecordOperDispatchTask(this, callback, mpRecordOperParams)).start();
            return;
        }
        mpRecordOperRequest.setListener(callback);
        mpRecordOperRequest.execute(mpRecordOperParams);
    }

    /**
     * Sends the string to setAlarmNoticeRequest.setNoticeFlag; the thread body is
     * TextDispatchTask.
     */
    private void setAlarmNotice(final ResultCallback callback, final String result) {
        if (async) {
            new Thread(new TextDispatchTask(this, callback, result)).start();
            return;
        }
        setAlarmNoticeRequest.setListener(callback);
        setAlarmNoticeRequest.setNoticeFlag(result);
    }

    /**
     * Takes only a callback, then calls getTimeout() on mpListForAlarmTask. This object is
     * separate from mpListTask, which mpList drives with an AlarmListRequest.
     */
    void mpListForAlarm(final ResultCallback callback) {
        if (async) {
            new Thread(new MpListForAlarmDispatchTask(this, callback)).start();
            return;
        }
        mpListForAlarmTask.setListener(callback);
        mpListForAlarmTask.getTimeout();
    }

    /**
     * Passes the AlarmInListParam to getAlarmInListTask.setAlarmInListParams;
     * AlarmInListDispatchTask is the thread body.
     */
    void alarmInList(final ResultCallback callback, final AlarmInListParam alarmInListParams) {
        if (async) {
            new Thread(new AlarmInListDispatchTask(this, callback, alarmInListParams)).start();
            return;
        }
        getAlarmInListTask.setListener(callback);
        getAlarmInListTask.setAlarmInListParams(alarmInListParams);
    }

    /**
     * The int argument goes unchanged to getCityListTask.setTimeout on both paths.
     */
    void getCityList(final ResultCallback callback, int getCityRequest) {
        if (async) {
            new Thread(new GetCityListDispatchTask(this, callback, getCityRequest)).start();
            return;
        }
        getCityListTask.setListener(callback);
        getCityListTask.setTimeout(getCityRequest);
    }

    /**
     * Passes the AreaInfoParam to getAreaInfoTask.setAreaInfoParams; AreaInfoDispatchTask is the
     * thread body.
     */
    void getAreaInfo(final ResultCallback callback, final AreaInfoParam areaInfoParams) {
        if (async) {
            new Thread(new AreaInfoDispatchTask(this, callback, areaInfoParams)).start();
            return;
        }
        getAreaInfoTask.setListener(callback);
        getAreaInfoTask.setAreaInfoParams(areaInfoParams);
    }

    /**
     * Takes only a callback. getBusinessCtntTask receives it, then getTimeout(); the thread body
     * is RefreshDispatchTask.
     */
    void businessCtnt(final ResultCallback callback) {
        if (async) {
            new Thread(new RefreshDispatchTask(this, callback)).start();
            return;
        }
        getBusinessCtntTask.setListener(callback);
        getBusinessCtntTask.getTimeout();
    }

    /**
     * Passes the FeedbackParam to feedbackTask.setFeedbackParams, inline or in
     * FeedbackDispatchTask.
     */
    void feedback(final ResultCallback callback, final FeedbackParam feedbackParams) {
        if (async) {
            new Thread(new FeedbackDispatchTask(this, callback, feedbackParams)).start();
            return;
        }
        feedbackTask.setListener(callback);
        feedbackTask.setFeedbackParams(feedbackParams);
    }

    /**
     * Passes the ChannelInfo to channelInfoTask.setChannelInfo; ChannelDispatchTask is the thread
     * body.
     */
    private void channelInfo(final ResultCallback callback, final ChannelInfo channelInfoParams) {
        if (async) {
            new Thread(new ChannelDispatchTask(this, callback, channelInfoParams)).start();
            return;
        }
        channelInfoTask.setListener(callback);
        channelInfoTask.setChannelInfo(channelInfoParams);
    }

    /**
     * Takes only a callback. closeTask, which holds a UserSettingRequest, gets the callback and
     * then getTimeout(); CloseDispatchTask makes the same calls on a thread.
     */
    void close(final ResultCallback callback) {
        if (async) {
            new Thread(new CloseDispatchTask(this, callback)).start();
            return;
        }
        closeTask.setListener(callback);
        closeTask.getTimeout();
    }

    /**
     * Sends the PhoneFlowRequest to queryFlowRequest.execute; PhoneFlowDispatchTask is the thread
     * body.
     */
    private void phoneFlow(final ResultCallback callback, final PhoneFlowRequest queryCallParams) {
        if (async) {
            new Thread(new PhoneFlowDispatchTask(this, callback, queryCallParams)).start();
            return;
        }
        queryFlowRequest.setListener(callback);
        queryFlowRequest.execute(queryCallParams);
    }

    /**
     * Takes only a callback, followed by getTimeout() on securityScanRequest; StopDispatchTask is
     * the thread body.
     */
    private void securityScan(final ResultCallback callback) {
        if (async) {
            new Thread(new StopDispatchTask(this, callback)).start();
            return;
        }
        securityScanRequest.setListener(callback);
        securityScanRequest.getTimeout();
    }

    /**
     * Calls sdCardInfoRequest.execute with the SdCardInfoParams. formatSdCard below uses a
     * different object and setSdCardParams.
     */
    void sdCardInfo(final ResultCallback callback, final SdCardInfoParams params) {
        if (async) {
            new Thread(new SdCardInfoDispatchTask(this, callback, params)).start();
            return;
        }
        sdCardInfoRequest.setListener(callback);
        sdCardInfoRequest.execute(params);
    }

    /**
     * Passes the FormatSdCardParam to formatSdCardTask.setSdCardParams, inline or in
     * FormatSdCardDispatchTask.
     */
    void formatSdCard(final ResultCallback callback, final FormatSdCardParam sdCardParams) {
        if (async) {
            new Thread(new FormatSdCardDispatchTask(this, callback, sdCardParams)).start();
            return;
        }
        formatSdCardTask.setListener(callback);
        formatSdCardTask.setSdCardParams(sdCardParams);
    }

    /**
     * Passes the AlarmListParam to getAlarmListTask.setAlarmListParams; AlarmListDispatchTask is
     * the thread body.
     */
    void alarmList(ResultCallback callback, AlarmListParam alarmListParams) {
        if (async) {
            new Thread(new AlarmListDispatchTask(this, callback, alarmListParams)).start();
            return;
        }
        getAlarmListTask.setListener(callback);
        getAlarmListTask.setAlarmListParams(alarmListParams);
    }

    /**
     * Passes an ImageEncodeRequest to imageEncodeParamTask.setRequest. setImageEncodeParam takes
     * an ImageEncodeParam and uses a separate request object.
     */
    void imageEncodeParam(final ResultCallback callback, final ImageEncodeRequest imageEncodeParams) {
        if (async) {
            new Thread(new ImageEncodeDispatchTask(this, callback, imageEncodeParams)).start();
            return;
        }
        imageEncodeParamTask.setListener(callback);
        imageEncodeParamTask.setRequest(imageEncodeParams);
    }

    /**
     * Hands the ImageEncodeParam to setImageEncodeParamRequest.setParam;
     * ImageEncodeParamDispatchTask is the thread body.
     */
    private void setImageEncodeParam(final ResultCallback callback, final ImageEncodeParam setImageEncodeParams) {
        if (async) {
            new Thread(new ImageEncodeParamDispatchTask(this, callback, setImageEncodeParams)).start();
            return;
        }
        setImageEncodeParamRequest.setListener(callback);
        setImageEncodeParamRequest.setParam(setImageEncodeParams);
    }

    /**
     * Each private static getter from here on returns its field as it stands. The value is null
     * until getInstance has built the dispatcher, and after that every caller gets the same
     * object.
     */
    private static SdCardInfoRequest getSdCardInfoRequest() {
        return sdCardInfoRequest;
    }

    private static GroupListTask getGroupListTask() {
        return groupListTask;
    }

    private static MpListByGroupTask getMpListByGroupTask() {
        return mpListByGroupTask;
    }

    private static SearchMpListRequest getSearchMpListRequest() {
        return searchMpListRequest;
    }

    private static MpMapListTask getMpMapListTask() {
        return mpMapListTask;
    }

    private static StringPairTask getStringPairTask() {
        return stringPairTask;
    }

    private static AccountInfoTask getAccountInfoTask() {
        return accountInfoTask;
    }

    /**
     * The method and the field share the name getBusinessCtntTask. Java keeps methods and fields
     * apart, so the return reads the field.
     */
    private static GetBusinessCtntTask getBusinessCtntTask() {
        return getBusinessCtntTask;
    }

    private static PreAcceptanceRequest getPreAcceptanceTask() {
        return preAcceptanceTask;
    }

    private static PuAddRequest getPuAddRequest() {
        return puAddRequest;
    }

    private static TestPuNetworkRequest getTestPuNetworkRequest() {
        return testPuNetworkRequest;
    }

    /**
     * Same situation as getBusinessCtntTask: the name belongs to both the method and the field,
     * and the return reads the field.
     */
    private static GetAreaInfoTask getAreaInfoTask() {
        return getAreaInfoTask;
    }

    private static CustomAddTask getCustomAddTask() {
        return customAddTask;
    }

    /**
     * Returns phoneAuthRequest, the PhoneAuthRequest that phoneAuth drives, not stringParamTask.
     */
    private static PhoneAuthRequest getPhoneAuthRequest() {
        return phoneAuthRequest;
    }

    private static ResetPswdRequest getResetPswdRequest() {
        return resetPswdRequest;
    }

    private static ModifyMpNameRequest getModifyMpNameRequest() {
        return modifyMpNameRequest;
    }

    private static WifiInfoRequest getWifiInfoRequest() {
        return wifiInfoRequest;
    }

    private static SetWifiInfoRequest getSetWifiInfoRequest() {
        return setWifiInfoRequest;
    }

    /**
     * Returns closeTask, whose type is UserSettingRequest.
     */
    private static UserSettingRequest getCloseTask() {
        return closeTask;
    }

    private static SetUserLoginNoticeRequest getSetUserLoginNoticeRequest() {
        return setUserLoginNoticeRequest;
    }

    private static SetPuLogoutNoticeRequest getSetPuLogoutNoticeRequest() {
        return setPuLogoutNoticeRequest;
    }

    private static SetAlarmNoticeRequest getSetAlarmNoticeRequest() {
        return setAlarmNoticeRequest;
    }

    private static SetMpBillingStatRequest getSetMpBillingStatRequest() {
        return setMpBillingStatRequest;
    }

    private static ImageEncodeParamTask getImageEncodeParamTask() {
        return imageEncodeParamTask;
    }

    private static SetImageEncodeParamRequest getSetImageEncodeParamRequest() {
        return setImageEncodeParamRequest;
    }

    /**
     * Returns the package-private getAlarmInfoTask that alarmInfo drives.
     */
    private static GetAlarmInfoTask getGetAlarmInfoTask() {
        return getAlarmInfoTask;
    }

    /**
     * Creates the dispatcher on the first call and returns that same object afterwards. The async2
     * argument is not read, and the constructor always receives false.
     */
    public static RequestDispatcher getInstance(boolean async2) {
        if (instance == null) {
            instance = new RequestDispatcher(false);
        }
        return instance;
    }

    private static AddBillingAccountSoapTask getAddBillingAccountSoapTask() {
        return addBillingAccountSoapTask;
    }

    private static NoticeTask getNoticeTask() {
        return noticeTask;
    }

    private static QueryFlowRequest getQueryFlowRequest() {
        return queryFlowRequest;
    }

    private static ZjctMobileNumRequest getZjctMobileNumRequest() {
        return zjctMobileNumRequest;
    }

    private static SecurityScanRequest getSecurityScanRequest() {
        return securityScanRequest;
    }

    private static CloudFilesTask getCloudFilesTask() {
        return cloudFilesTask;
    }

    private static CloudFilesOperTask getCloudFilesOperTask() {
        return cloudFilesOperTask;
    }

    private static QueryMpRecordRequest getQueryMpRecordRequest() {
        return queryMpRecordRequest;
    }

    private static MpRecordOperRequest getMpRecordOperRequest() {
        return mpRecordOperRequest;
    }

    private static DelGroupAndMpTask getDelGroupAndMpTask() {
        return delGroupAndMpTask;
    }

    private static StoreGroupAndMpRequest getStoreGroupAndMpRequest() {
        return storeGroupAndMpRequest;
    }

    private static ChannelInfoTask getChannelInfoTask() {
        return channelInfoTask;
    }

    private static UserAccpInfoRequest getUserAccpInfoRequest() {
        return userAccpInfoRequest;
    }

    private static FormatSdCardTask getFormatSdCardTask() {
        return formatSdCardTask;
    }

    private static FeedbackTask getFeedbackTask() {
        return feedbackTask;
    }

    private static DelMpTask getDelMpTask() {
        return delMpTask;
    }

    private static DelBillingAccountTask getDelBillingAccountTask() {
        return delBillingAccountTask;
    }

    private static EditBillingAccountTask getEditBillingAccountTask() {
        return editBillingAccountTask;
    }

    private static GetBillingAccountTask getGetBillingAccountTask() {
        return getBillingAccountTask;
    }

    private static ServerAddrRequest getServerAddrRequest() {
        return serverAddrRequest;
    }

    private static UserLoginRequest getLoginRequest2() {
        return loginRequest2;
    }

    /**
     * Returns stringParamTask, the PhoneAuthRequest used by stringInt, not the one
     * getPhoneAuthRequest returns.
     */
    private static PhoneAuthRequest getStringParamTask() {
        return stringParamTask;
    }

    private static MpListTask getMpListTask() {
        return mpListTask;
    }

    private static MpPhoneNumListTask getMpPhoneNumListTask() {
        return mpPhoneNumListTask;
    }

    private static GroupAndMpTask getGroupAndMpTask() {
        return groupAndMpTask;
    }

    private static VauUrlRequest getVauUrlRequest() {
        return vauUrlRequest;
    }

    private static GetAlarmListTask getGetAlarmListTask() {
        return getAlarmListTask;
    }

    private static NoticeListRequest getNoticeListRequest() {
        return noticeListRequest;
    }

    private static GetAlarmTimeTask getGetAlarmTimeTask() {
        return getAlarmTimeTask;
    }

    private static SetAlarmTimeRequest getSetAlarmTimeRequest() {
        return setAlarmTimeRequest;
    }

    private static MpListForAlarmTask getMpListForAlarmTask() {
        return mpListForAlarmTask;
    }

    private static GetAlarmInListTask getGetAlarmInListTask() {
        return getAlarmInListTask;
    }

    private static SetAlarmStatusRequest getSetAlarmStatusRequest() {
        return setAlarmStatusRequest;
    }

    private static GetCityListTask getGetCityListTask() {
        return getCityListTask;
    }

    /**
     * Public, unlike most dispatch methods. It takes only a callback and then calls getTimeout()
     * on groupListTask, either inline or in GroupListDispatchTask.
     */
    public final void groupList(ResultCallback callback) {
        if (async) {
            new Thread(new GroupListDispatchTask(this, callback)).start();
            return;
        }
        groupListTask.setListener(callback);
        groupListTask.getTimeout();
    }

    /**
     * Sends the AlarmInfoParam to getAlarmInfoTask.setAlarmInfoParams, with
     * PrimaryAlarmDispatchTask as the thread body. notice sends the same type to noticeTask
     * through SecondaryAlarmDispatchTask.
     */
    public final void alarmInfo(ResultCallback callback, AlarmInfoParam params) {
        if (async) {
            new Thread(new PrimaryAlarmDispatchTask(this, callback, params)).start();
            return;
        }
        getAlarmInfoTask.setListener(callback);
        getAlarmInfoTask.setAlarmInfoParams(params);
    }

    /**
     * Passes the LocationQuery to mpMapListTask.setRequest; LocationDispatchTask is the thread
     * body.
     */
    public final void mpMapList(ResultCallback callback, LocationQuery request) {
        if (async) {
            new Thread(new LocationDispatchTask(this, callback, request)).start();
            return;
        }
        mpMapListTask.setListener(callback);
        mpMapListTask.setRequest(request);
    }

    /**
     * Sends the group id string to mpListByGroupTask.setGroupId; TitleDispatchTask is the thread
     * body.
     */
    public final void mpListByGroup(ResultCallback callback, String groupId) {
        if (async) {
            new Thread(new TitleDispatchTask(this, callback, groupId)).start();
            return;
        }
        mpListByGroupTask.setListener(callback);
        mpListByGroupTask.setGroupId(groupId);
    }
}
