package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.protocal;

/**
 * 错误码定义
 */
public interface ErrorCode {

    // 默认的错误码
    int ERROR_CODE_NULL = -1;
    //请求成功
    int ERROR_CODE_SUCCESS = 0;

    //socket连接断开
    int ERROR_CODE_11082  = -11082;

    //登录后，根据请求失败之后（例如200.501鉴权失败），才继续请求此接口
    int ERROR_CODE_14001 = -14001;

    //获取到的上一个状态和下发指令不一致
    int ERROR_CODE_14002 = -14002;

    //当前升级中，拒绝请求远程协助
    int ERROR_CODE_14003 = -14003;

    //该设备已隧道操作，请等待30s后再进行操作
    int ERROR_CODE_14004 = -14004;

    //设备端连续10s收不到心跳包，定义为断连
    int ERROR_CODE_14005 = -14005;

    //设备升级中
    int ERROR_CODE_14006 = -14006;

    //请带上正确激活码重启应用
    int ERROR_CODE_14007 = -14007;


    //远程医疗升级中或存在待升级
    int ERROR_CODE_15001 = -15001;

    //远程医疗更新中或无新版本
    int ERROR_CODE_15002 = -15002;

    //当前升级中，请稍后再尝试检测新版本升级
    int ERROR_CODE_15003 = -15003;

    //lite用户频繁绑定或升级，请重启响应客户端
    int ERROR_CODE_15004 = -15004;

    //绑定，取消绑定，操作频繁，请重启客户端
    int ERROR_CODE_15005 = -15005;

    //当前设备和服务器网络状态不识
    int ERROR_CODE_15006 = -15006;

    //当前设备和服务器无网络，请检查网络
    int ERROR_CODE_15007 = -15007;

    //推送到期时间小于系统时间
    int ERROR_CODE_15008 = -15008;

    //push_rest
    int ERROR_CODE_15009 = -15009;

    //bind_sta
    int ERROR_CODE_15010 = -15010;

    //推送公告为空
    int ERROR_CODE_15011 = -15011;

    //推送公告分类为空
    int ERROR_CODE_15012 = -15012;

    //推送内容为空
    int ERROR_CODE_15013 = -15013;

    //推送模式为空
    int ERROR_CODE_15014 = -15014;

    //mp_tencent_token为空
    int ERROR_CODE_15015 = -15015;

    //mp_tencent_opcode为空
    int ERROR_CODE_15016 = -15016;

    //page参数不合法
    int ERROR_CODE_15017 = -15017;

    //page_size不合法
    int ERROR_CODE_15018 = -15018;

    //ca_end_time为空
    int ERROR_CODE_15019 = -15019;

    //service_end_time参数为空
    int ERROR_CODE_15020 = -15020;

    //expert_tencent参数为空
    int ERROR_CODE_15021 = -15021;

    //传感器类型为空
    int ERROR_CODE_15022 = -15022;

    //定时时间为空
    int ERROR_CODE_15023 = -15023;

    //定时日期为空
    int ERROR_CODE_15024 = -15024;

    //启用状态为空
    int ERROR_CODE_15025 = -15025;

    //执行动作为空
    int ERROR_CODE_15026 = -15026;

    //end_trigger参数值不合法，取值为0或2
    int ERROR_CODE_15027 = -15027;

    //trigger参数不合法
    int ERROR_CODE_15028 = -15028;

    //请求绑定的原因为空
    int ERROR_CODE_15029 = -15029;


    //设备重启中，请在一分钟重新连接服务器
    int ERROR_CODE_15030 = -15030;

    //未找到指定的智能设备
    int ERROR_CODE_15031 = -15031;

    //数据未修改
    int ERROR_CODE_15032 = -15032;

    //不存在的定时任务
    int ERROR_CODE_15033 = -15033;

    //models_id为空
    int ERROR_CODE_15034 = -15034;

    //设备型号id备注为空
    int ERROR_CODE_15035 = -15035;

    //设备别名为空
    int ERROR_CODE_15036 = -15036;

    //推送公告包不完整
    int ERROR_CODE_15046 = -15046;

    //加密算法不存在
    int ERROR_CODE_15047 = -15047;

    //手机端设备注册后，绑定推送
    int ERROR_CODE_16001 = -16001;

    //远程医疗版本为空
    int ERROR_CODE_16002 = -16002;

    //urls为空
    int ERROR_CODE_16003 = -16003;

    //升级方式不合法
    int ERROR_CODE_16004 = -16004;

    //制造商为空
    int ERROR_CODE_16005 = -16005;

    //包名为空
    int ERROR_CODE_16006 = -16006;

    //activity为空
    int ERROR_CODE_16007 = -16007;

    //模块名称为空
    int ERROR_CODE_16008 = -16008;

    //参数为空
    int ERROR_CODE_16009 = -16009;

    //开机启动标志位为空
    int ERROR_CODE_16010 = -16010;

    //远程医疗版本号不存在,或处于未绑定情况
    int ERROR_CODE_16011 = -16011;

    //终端设备在线状态不存在
    int ERROR_CODE_16012 = -16012;

    //应用包名为空
    int ERROR_CODE_16013 = -16013;

    //版本号为空
    int ERROR_CODE_16014 = -16014;

    //设备最后在线时间为空
    int ERROR_CODE_16015 = -16015;

    //UDP类型为空
    int ERROR_CODE_16016 = -16016;

    //该UDP类型已存在对应的UDP
    int ERROR_CODE_16017 = -16017;

    //包类型为空
    int ERROR_CODE_16018 = -16018;

    //时间差为空
    int ERROR_CODE_16019 = -16019;

    //设备时间值不合法
    int ERROR_CODE_16020 = -16020;

    //病人信息包为空
    int ERROR_CODE_16021 = -16021;

    //操作类型为空
    int ERROR_CODE_16022 = -16022;

    //病人信息包为空
    int ERROR_CODE_16023 = -16023;

    //版本ID为空
    int ERROR_CODE_16024 = -16024;

    //下载进度为空
    int ERROR_CODE_16025 = -16025;

    //下载结果描述为空
    int ERROR_CODE_16026 = -16026;

    //升级结果描述为空
    int ERROR_CODE_16027 = -16027;

    //说明标示不存在
    int ERROR_CODE_16028 = -16028;

    //设备状态为空
    int ERROR_CODE_16029 = -16029;

    //状态修改时间为空
    int ERROR_CODE_16030 = -16030;

    //tx_func_state为空
    int ERROR_CODE_16031 = -16031;

    //netstat为空
    int ERROR_CODE_16032 = -16032;

    //流ID为空
    int ERROR_CODE_16033 = -16033;

    //tx_ip为空
    int ERROR_CODE_16034 = -16034;

    //tx_port为空
    int ERROR_CODE_16035 = -16035;

    //rx_ip为空
    int ERROR_CODE_16036 = -16036;

    //rx_port为空
    int ERROR_CODE_16037 = -16037;

    //异常码为空
    int ERROR_CODE_16038 = -16038;

    //远程协助过程中，无法查询k9设备状态
    int ERROR_CODE_17001 = -17001;

    //AppStore中未查询到新版本APP
    int ERROR_CODE_17002 = -17002;

    //暂时不支持发起远程协助
    int ERROR_CODE_17003 = -17003;

    //行政区域ID可能为空
    int ERROR_CODE_17004 = -17004;

    //负责人用户ID为空
    int ERROR_CODE_17005 = -17005;

    //当前用户未绑定社区
    int ERROR_CODE_17006 = -17006;

    //设备类型不存在
    int ERROR_CODE_17007 = -17007;

    //不允许发起远程协助
    int ERROR_CODE_17008 = -17008;

    //无法解析用户UUID
    int ERROR_CODE_17009 = -17009;

    //该用户未认证或未实名
    int ERROR_CODE_17010 = -17010;

    //该用户还未进行设备分组
    int ERROR_CODE_17011 = -17011;

    //该用户不存在该设备，无法发起远程协助
    int ERROR_CODE_17012 = -17012;

    //非E60识读仪或B800退市机型，不属于远程协助的升级范围
    int ERROR_CODE_17013 = -17013;

    //该设备的远程协助功能不支持更新
    int ERROR_CODE_17014 = -17014;

    //该用户名下还未拥有该类型设备无法发起远程协助
    int ERROR_CODE_17015 = -17015;

    //该设备正在升级不支持发起远程协助
    int ERROR_CODE_17016 = -17016;

    //此设备处于离线环境不能发起远程协助
    int ERROR_CODE_17017 = -17017;

    //state参数不合法
    int ERROR_CODE_17018 = -17018;

    //远程协助升级版本不为空，升级模块名为空
    int ERROR_CODE_17019 = -17019;

    //远程协助升级方式不为空，升级版本号为空
    int ERROR_CODE_17020 = -17020;

    //远程协助升级下载方式不为空，升级版本号为空
    int ERROR_CODE_17021 = -17021;

    //远程协助升级安装方式不为空，模块名称为空
    int ERROR_CODE_17022 = -17022;

    //远程协助升级下载方式不为空，模块名称为空
    int ERROR_CODE_17023 = -17023;

    //远程协助升级版本不为空，模块名称为空
    int ERROR_CODE_17024 = -17024;

    //远程协助安装方式不为空，下载链接为空
    int ERROR_CODE_17025 = -17025;

    //远程协助下载方式不为空，下载链接为空
    int ERROR_CODE_17026 = -17026;

    //远程协助模块名称不为空，下载链接为空
    int ERROR_CODE_17027 = -17027;

    //远程协助升级参数下载链接不为空,软件包名称或安装模块不一致
    int ERROR_CODE_17028 = -17028;

    //远程协助升级参数升级方式不为空，升级类型不一致
    int ERROR_CODE_17029 = -17029;

    //远程协助卸载模块不为空，卸载包名为空
    int ERROR_CODE_17030 = -17030;

    //远程协助卸载包名不为空，卸载模块为空
    int ERROR_CODE_17031 = -17031;

    //远程协助下载模块不为空，下载链接为空
    int ERROR_CODE_17032 = -17032;

    //远程协助下载链接不为空，下载模块为空
    int ERROR_CODE_17033 = -17033;

    //该设备已有一次未确认的远程协助申请
    int ERROR_CODE_17050 = -17050;

    //设备未进行绑定情况下，发起设置绑定信息指令
    int ERROR_CODE_21001 = -21001;

    //终端设备未绑定，无需执行旧的通知操作
    int ERROR_CODE_21002 = -21002;

    //未找到查询方式所需要的搜索参数
    int ERROR_CODE_22005 = -22005;

    //默认错误码（云端未去注明）
    int ERROR_CODE_22101 = -22101;

    //power_capacity无效
    int ERROR_CODE_22102 = -22102;

    //状态修改时间大于服务器最新状态时间值，不予更新这个状态
    int ERROR_CODE_23204 = -23204;

    //测量数据为空
    int ERROR_CODE_80001 = -80001;

    //结果集为空
    int ERROR_CODE_80002 = -80002;

    //请重新启动设备
    int ERROR_CODE_80003 = -80003;

    //设备未绑定3.99APP
    int ERROR_CODE_80004 = -80004;

    //apiid为空
    int ERROR_CODE_80005 = -80005;

    //请求参数为空
    int ERROR_CODE_80006 = -80006;

    //已有数据上传
    int ERROR_CODE_80007 = -80007;

    //结果中msgtype为空
    int ERROR_CODE_80008 = -80008;

    //body为空
    int ERROR_CODE_80009 = -80009;

    //参数错误
    int ERROR_CODE_80010 = -80010;

    //发送消息错误
    int ERROR_CODE_80012 = -80012;

    //设备上传新版信息缺失
    int ERROR_CODE_80013 = -80013;

    //参数为空
    int ERROR_CODE_80014 = -80014;

    //查询的方法错误
    int ERROR_CODE_80015 = -80015;

    //记住我这个功能需要设备自己去控制
    int ERROR_CODE_80016 = -80016;

    //未获得进行数据上传权限
    int ERROR_CODE_8001 = -8001;

    //无此血压计
    int ERROR_CODE_8002 = -8002;

    //血压修正系数为空
    int ERROR_CODE_8003 = -8003;

    //认证失败
    int ERROR_CODE_8004 = -8004;

    //账号已存在
    int ERROR_CODE_8005 = -8005;

    //账号不存在
    int ERROR_CODE_8006 = -8006;

    //密码为空
    int ERROR_CODE_8007 = -8007;

    //账号密码不统一
    int ERROR_CODE_8008 = -8008;

    //不存在的账号
    int ERROR_CODE_8009 = -8009;

    //邮箱为空
    int ERROR_CODE_8010 = -8010;

    //密码错误
    int ERROR_CODE_8011 = -8011;

    //参数为空
    int ERROR_CODE_8012 = -8012;

    //用户名已存在
    int ERROR_CODE_8013 = -8013;

    //邮箱已存在
    int ERROR_CODE_8014 = -8014;

    //未经验证的用户
    int ERROR_CODE_8015 = -8015;

    //用户名为空
    int ERROR_CODE_8016 = -8016;

    //用户未创建
    int ERROR_CODE_8017 = -8017;

    //该用户还未与任何设备绑定
    int ERROR_CODE_8018 = -8018;

    //该用户已认证
    int ERROR_CODE_8019 = -8019;

    //未拥有该设备权限
    int ERROR_CODE_8020 = -8020;

    //当前别名已经存在
    int ERROR_CODE_8021 = -8021;

    //你们已经是好友关系
    int ERROR_CODE_8022 = -8022;

    //主帐号与子帐号未绑定
    int ERROR_CODE_8023 = -8023;

    //领取U1设备时候，本地设备maclist为空，无法领取
    int ERROR_CODE_81001 = -81001;

    //该账户已存在
    int ERROR_CODE_81002 = -81002;

    //已存在相同的设备
    int ERROR_CODE_81003 = -81003;

    //已绑定
    int ERROR_CODE_81004 = -81004;

    //用户名含有非法字符
    int ERROR_CODE_82001 = -82001;

    //领取设备key为空
    int ERROR_CODE_82002 = -82002;

    //无此UUID用户
    int ERROR_CODE_82003 = -82003;

    //未激活
    int ERROR_CODE_82004 = -82004;

    //已领取
    int ERROR_CODE_82005 = -82005;

    //无此设备对应的用户
    int ERROR_CODE_82006 = -82006;

    //服务器繁忙，请稍后再试
    int ERROR_CODE_82009 = -82009;

    //体脂秤用户不存在
    int ERROR_CODE_83001 = -83001;

    //月周期非0
    int ERROR_CODE_83002 = -83002;

    //未知产品id
    int ERROR_CODE_83003 = -83003;

    //该用户不存在
    int ERROR_CODE_83004 = -83004;

    //该用户已有数据，不可重复上传
    int ERROR_CODE_83005 = -83005;

    //已存在在名字相同的用户
    int ERROR_CODE_83006 = -83006;

    //范围无效
    int ERROR_CODE_83007 = -83007;

    //距离末次月经天数传入为空
    int ERROR_CODE_83008 = -83008;

    //该电子围栏已存在
    int ERROR_CODE_83009 = -83009;

    //该设备已拥有最多数量的iBeacon绑定数量
    int ERROR_CODE_83010 = -83010;

    //该设备未绑定该iBeacon
    int ERROR_CODE_83011 = -83011;

    //该平台对应的营养参数不存在
    int ERROR_CODE_83012 = -83012;

    //收到不属于自己uuid的数据包
    int ERROR_CODE_83013 = -83013;

    //auth_mac为空
    int ERROR_CODE_83014 = -83014;

    //ecg_len为空
    int ERROR_CODE_83015 = -83015;

    //ecgid为空
    int ERROR_CODE_83016 = -83016;

    //ecg平台结果参数为空
    int ERROR_CODE_83017 = -83017;

    //未找到该设备对应的数据
    int ERROR_CODE_84000 = -84000;

    //AI计算结果为空
    int ERROR_CODE_84001 = -84001;

    //AI自动测量结果为空
    int ERROR_CODE_84002 = -84002;

    //服务器错误
    int ERROR_CODE_90001 = -90001;

    //参数错误
    int ERROR_CODE_90002 = -90002;

    //INVALID_PARAM
    int ERROR_CODE_90003 = -90003;

    //INVALID_CLIENTID
    int ERROR_CODE_90004 = -90004;

    //GET_ANALYSIS_ERR
    int ERROR_CODE_90005 = -90005;

    //GET_ANALYSIS_ERR
    int ERROR_CODE_90006 = -90006;

    //设置目标失败
    int ERROR_CODE_90007 = -90007;

    //已怀孕和计划怀孕不能同时选择
    int ERROR_CODE_91001 = -91001;

    //设置月周期错误
    int ERROR_CODE_91002 = -91002;

    //未设置孕期或月经天数
    int ERROR_CODE_91003 = -91003;

    //末次月经传入为空
    int ERROR_CODE_91004 = -91004;

    //大姨妈计算距离末次天数错误
    int ERROR_CODE_91005 = -91005;

    //该用户未创建初始设置
    int ERROR_CODE_91006 = -91006;

    //查询身高数据为空 UNKNOWN_HEIGHT
    int ERROR_CODE_91007 = -91007;

    //查询数据失败 QUERY_FAIL
    int ERROR_CODE_91008 = -91008;

    //查询步数失败 QUERY_STEP_FAIL
    int ERROR_CODE_91009 = -91009;

    //查询心率数据为空 UNKNOWN_HEARTRATE
    int ERROR_CODE_91010 = -91010;

    //该用户无心率数据 ZERO_HEARTRATE
    int ERROR_CODE_91011 = -91011;

    //日期不正确 UNKNOWN_DATE
    int ERROR_CODE_91012 = -91012;

    //未传入该用户uuid
    int ERROR_CODE_91013 = -91013;

    //不存在对应该的用户
    int ERROR_CODE_91014 = -91014;

    //判断是否怀孕,末次月经或计划怀孕其中一个为空
    int ERROR_CODE_91015 = -91015;

    //设置怀孕,末次月经或计划怀孕全为空
    int ERROR_CODE_91016 = -91016;

    //清除数据失败 CLEAR_USER_DATA_ERR
    int ERROR_CODE_91017 = -91017;

    //未传入该血糖id UNKNOWN_ID
    int ERROR_CODE_91018 = -91018;

    //尿常规上传失败 UPLOAD_FAIL
    int ERROR_CODE_91019 = -91019;

    //检验时间格式不对 CORRECT_TIME_INPUT 只支持yyyy-MM-dd格式
    int ERROR_CODE_91020 = -91020;

    //传入用户id不存在 UNKNOWN_USERID
    int ERROR_CODE_91021 = -91021;

    //musicid为空
    int ERROR_CODE_91022 = -91022;

    //计划和已经怀孕不能同时为是
    int ERROR_CODE_91023 = -91023;

    //设置计划是否怀孕传入为空
    int ERROR_CODE_91024 = -91024;

    //判断是否怀孕,末次月经或计划怀孕全为空
    int ERROR_CODE_91025 = -91025;

    //创建服务器连接失败
    int ERROR_CODE_92001 = -92001;

    //请求超时
    int ERROR_CODE_92002 = -92002;
}
