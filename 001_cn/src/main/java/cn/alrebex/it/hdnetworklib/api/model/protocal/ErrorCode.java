/*
 * Holds the integer codes that come back as errcode in returned results, so callers can test a
 * value against a named constant instead of a bare literal. As interface fields, each one is
 * implicitly public, static and final, and as a compile-time constant its value is copied into
 * every class that reads it, so a changed value only takes effect where those classes are
 * recompiled. Codes are grouped in blocks by their leading digits, such as 8xxx, 80xxx to 92xxx,
 * 21xxx to 23xxx, and 14xxx to 17xxx.
 */
package cn.alrebex.it.hdnetworklib.api.model.protocal;

/**
 * Most constants hold the negative of the number in their name, for example ERROR_CODE_8015 is
 * -8015. ERROR_CODE_600 and ERROR_CODE_1004 are positive, and ERROR_CODE_SUCCESS and
 * ERROR_CODE_NULL are 0 and -1, so a value can't be derived by negating the name's digits. Every
 * value is distinct, so all of them can serve as case labels in one switch without a
 * duplicate-label error. Several codes share one description, such as -8010 and -8014, -8012 and
 * -8013, or -8011, -8019 and -14005. A check against one of them doesn't catch the others.
 */
public interface ErrorCode {
    /**
     * 以下错误码与返回值中的errcode一致
     */

    /**
     * 无网络
     */
    int ERROR_CODE_NULL = -1;
    /**
     * 未知错误
     */
    int ERROR_CODE_600 = 600;
    /**
     * 正常返回
     */
    int ERROR_CODE_SUCCESS = 0;
    /**
     * 用户鉴权失败
     */
    int ERROR_CODE_8001 = -8001;

    /**
     * 设备ID已注册
     */
    int ERROR_CODE_8002 = -8002;

    /**
     * 参数非法
     */
    int ERROR_CODE_8003 = -8003;

    /**
     * 创建家庭ID已注册
     */
    int ERROR_CODE_8004 = -8004;

    /**
     * 向家庭添加已加入设备
     */
    int ERROR_CODE_8005 = -8005;

    /**
     * 注册设备到非私有家庭(族)
     */
    int ERROR_CODE_8006 = -8006;

    /**
     * 运行时错误
     */
    int ERROR_CODE_8007 = -8007;

    /**
     * 设备未注册
     */
    int ERROR_CODE_8008 = -8008;

    /**
     * 跨域
     */
    int ERROR_CODE_8009 = -8009;
    /**
     * 家庭名称为空
     */
    int ERROR_CODE_8010 = -8010;

    /**
     * 无效的家庭ID
     */
    int ERROR_CODE_8011 = -8011;

    /**
     * 参数非法，无法创建家庭
     */
    int ERROR_CODE_8012 = -8012;


    /**
     * 参数非法，无法创建家庭
     */
    int ERROR_CODE_8013 = -8013;

    /**
     * 家庭名称为空
     */
    int ERROR_CODE_8014 = -8014;

    /**
     * 家庭名称过长，长度 > 40字节
     */
    int ERROR_CODE_8015 = -8015;

    /**
     * 验证权限表示，处于错误的家庭环境
     */
    int ERROR_CODE_8016 = -8016;

    /**
     * 房间名称为空
     */
    int ERROR_CODE_8017 = -8017;

    /**
     * 房间名称过长，长度 > 40个字节
     */
    int ERROR_CODE_8018 = -8018;

    /**
     * 无效的家庭ID
     */
    int ERROR_CODE_8019 = -8019;

    /**
     * 名称不能为空
     */
    int ERROR_CODE_8020 = -8020;

    /**
     * 参数为空
     */
    int ERROR_CODE_8021 = -8021;

    /**
     * 参数非法(嵌套深度超出范围)
     */
    int ERROR_CODE_8022 = -8022;

    /**
     * 参数key未授权
     */
    int ERROR_CODE_8023 = -8023;

    /**
     * 令牌申请失败
     */
    int ERROR_CODE_80001 = -80001;

    /**
     * 用户有后台存在
     */
    int ERROR_CODE_80002 = -80002;

    /**
     * 用户无后台存在
     */
    int ERROR_CODE_80003 = -80003;

    /**
     * 后台服务故障
     */
    int ERROR_CODE_80004 = -80004;

    /**
     * 后台请求超时
     */
    int ERROR_CODE_80005 = -80005;

    /**
     * 非课律原因绑定
     */
    int ERROR_CODE_80006 = -80006;

    /**
     * 未找到该户主
     */
    int ERROR_CODE_80007 = -80007;

    /**
     * 当前家庭名称为空
     */
    int ERROR_CODE_80008 = -80008;

    /**
     * 非法的条目ID，无相关记录
     */
    int ERROR_CODE_80009 = -80009;

    /**
     * 数据库操作错误
     */
    int ERROR_CODE_80010 = -80010;

    /**
     * 申请场景ID失败
     */
    int ERROR_CODE_80012 = -80012;

    /**
     * 申请自定义触发器失败
     */
    int ERROR_CODE_80013 = -80013;

    /**
     * 申请自定义动作失败
     */
    int ERROR_CODE_80014 = -80014;

    /**
     * 无效的触发器ID
     */
    int ERROR_CODE_80015 = -80015;

    /**
     * 无效的条件项ID
     */
    int ERROR_CODE_80016 = -80016;

    /**
     * 本地网关版本更新失败
     */
    int ERROR_CODE_81001 = -81001;

    /**
     * 本地网关模块更新失败
     */
    int ERROR_CODE_81002 = -81002;

    /**
     * 参数非法
     */
    int ERROR_CODE_81003 = -81003;

    /**
     * 重新鉴权
     */
    int ERROR_CODE_81004 = -81004;

    /**
     * 文件在目标目录中未找到
     */
    int ERROR_CODE_82001 = -82001;

    /**
     * 文件删除失败
     */
    int ERROR_CODE_82002 = -82002;

    /**
     * 文件打开失败
     */
    int ERROR_CODE_82003 = -82003;

    /**
     * 文件创建失败
     */
    int ERROR_CODE_82004 = -82004;

    /**
     * 文件拷贝失败
     */
    int ERROR_CODE_82005 = -82005;

    /**
     * 文件写入超时
     */
    int ERROR_CODE_82006 = -82006;

    /**
     * 文件格式错误
     */
    int ERROR_CODE_82009 = -82009;

    /**
     * CPU占用率过高
     */
    int ERROR_CODE_83001 = -83001;

    /**
     * 内存占用率过高
     */
    int ERROR_CODE_83002 = -83002;

    /**
     * 返回数据体
     */
    int ERROR_CODE_83003 = -83003;

    /**
     * 日志文件过大
     */
    int ERROR_CODE_83004 = -83004;

    /**
     * 用户未登录
     */
    int ERROR_CODE_83005 = -83005;
    /**
     * 日志未开启
     */
    int ERROR_CODE_83006 = -83006;

    /**
     * 手机OSS未停止
     */
    int ERROR_CODE_83007 = -83007;
    /**
     * 指定运行环境无效
     */
    int ERROR_CODE_83008 = -83008;

    /**
     * 当前无网络
     */
    int ERROR_CODE_83009 = -83009;
    /**
     * 时间更新失败
     */
    int ERROR_CODE_83010 = -83010;

    /**
     * 服务版本无更新
     */
    int ERROR_CODE_83011 = -83011;
    /**
     * 服务版本更新失败
     */
    int ERROR_CODE_83012 = -83012;

    /**
     * 文件生成失败
     */
    int ERROR_CODE_83013 = -83013;

    /**
     * 日志清除失败
     */
    int ERROR_CODE_83014 = -83014;

    /**
     * 导出本地文件失败
     */
    int ERROR_CODE_83015 = -83015;

    /**
     * 导出本地文件成功
     */
    int ERROR_CODE_83016 = -83016;

    /**
     * RPC命令超时
     */
    int ERROR_CODE_83017 = -83017;

    /**
     * 无效的nas地址id
     */
    int ERROR_CODE_84000 = -84000;

    /**
     * 无效的pin值
     */
    int ERROR_CODE_84001 = -84001;

    /**
     * 无效的命令
     */
    int ERROR_CODE_84002 = -84002;

    /**
     * 云端帐号取消绑定家庭
     */
    int ERROR_CODE_90001 = -90001;

    /**
     * 云端帐号添加绑定家庭
     */
    int ERROR_CODE_90002 = -90002;

    /**
     * 非所有手机更新用户r_token
     */
    int ERROR_CODE_90003 = -90003;

    /**
     * 转移绑定到不同家庭
     */
    int ERROR_CODE_90004 = -90004;

    /**
     * 取消非授权用户
     */
    int ERROR_CODE_90005 = -90005;

    /**
     * 家庭取消非绑定用户
     */
    int ERROR_CODE_90006 = -90006;

    /**
     * 家庭取消非法用户
     */
    int ERROR_CODE_90007 = -90007;

    /**
     * 家庭ID已注册
     */
    int ERROR_CODE_91001 = -91001;

    /**
     * 虚拟设备cloud_id重复
     */
    int ERROR_CODE_91002 = -91002;

    /**
     * 向家庭内添加已存在设备
     */
    int ERROR_CODE_91003 = -91003;

    /**
     * 注册非法家庭
     */
    int ERROR_CODE_91004 = -91004;

    /**
     * 未注册过的家庭
     */
    int ERROR_CODE_91005 = -91005;

    /**
     * 运行时错误
     */
    int ERROR_CODE_91006 = -91006;

    /**
     * 设备未注册
     */
    int ERROR_CODE_91007 = -91007;

    /**
     * 地理位置注册失败
     */
    int ERROR_CODE_91008 = -91008;

    /**
     * 地理位置取消注册失败
     */
    int ERROR_CODE_91009 = -91009;

    /**
     * 设备已注册
     */
    int ERROR_CODE_91010 = -91010;

    /**
     * 参数为空
     */
    int ERROR_CODE_91011 = -91011;

    /**
     * 非法的网关ID
     */
    int ERROR_CODE_91012 = -91012;

    /**
     * 帐号鉴权失败
     */
    int ERROR_CODE_91013 = -91013;

    /**
     * 家庭UUID已注册
     */
    int ERROR_CODE_91014 = -91014;

    /**
     * 向家庭注册custom_device
     */
    int ERROR_CODE_91015 = -91015;

    /**
     * OTA服务断开
     */
    int ERROR_CODE_91016 = -91016;

    /**
     * OTA注册失败
     */
    int ERROR_CODE_91017 = -91017;

    /**
     * OTA去注册失败
     */
    int ERROR_CODE_91018 = -91018;

    /**
     * OTA设备不存在
     */
    int ERROR_CODE_91019 = -91019;

    /**
     * data 为空
     */
    int ERROR_CODE_91020 = -91020;

    /**
     * product_model 为空
     */
    int ERROR_CODE_91021 = -91021;

    /**
     * OTA UNKNOWN
     */
    int ERROR_CODE_91022 = -91022;

    /**
     * 非法的地理位置
     */
    int ERROR_CODE_91023 = -91023;

    /**
     * 非法的地理范围
     */
    int ERROR_CODE_91024 = -91024;

    /**
     * 地理位置未注册
     */
    int ERROR_CODE_91025 = -91025;

    /**
     * 电子围栏注册失败
     */
    int ERROR_CODE_91026 = -91026;

    /**
     * Follows the naming rule, so its value is the negative of its name's number. It opens a 92xxx
     * block that holds only this code and the next, and a result whose errcode is -92001 matches
     * it with ==.
     */
    int ERROR_CODE_92001 = -92001;

    /**
     * Closes the 92xxx block at -92002. The constants after it drop back to the 21xxx range, so
     * declaration order is not numeric order.
     */
    int ERROR_CODE_92002 = -92002;

    /**
     * 无更新
     */
    int ERROR_CODE_21001 = -21001;

    /**
     * 未知错误
     */
    int ERROR_CODE_21002 = -21002;

    /**
     * 绑定但不在线
     */
    int ERROR_CODE_22005 = -22005;

    /**
     * 已绑定
     */
    int ERROR_CODE_22101 = -22101;

    /**
     * 没绑定
     */
    int ERROR_CODE_22102 = -22102;

    /**
     * 重复定时器
     */
    int ERROR_CODE_23204 = -23204;

    /**
     * 重复触发事件
     */
    int ERROR_CODE_1004 = 1004;

    /**
     * 后台断开
     */
    int ERROR_CODE_11082 = -11082;


    /**
     * 场景名称为空
     */
    int ERROR_CODE_14001 = -14001;

    /**
     * 场景名称过长
     */
    int ERROR_CODE_14002 = -14002;

    /**
     * 场景名称包含非法字符
     */
    int ERROR_CODE_14003 = -14003;

    /**
     * 无效的场景ID
     */
    int ERROR_CODE_14004 = -14004;

    /**
     * 无效的家庭ID
     */
    int ERROR_CODE_14005 = -14005;

    /**
     * 场景编号为空
     */
    int ERROR_CODE_14006 = -14006;

    /**
     * 场景编号过长
     */
    int ERROR_CODE_14007 = -14007;

    /**
     * 无效的device_id
     */
    int ERROR_CODE_15001 = -15001;

    /**
     * 无效的endpoint
     */
    int ERROR_CODE_15002 = -15002;

    /**
     * device_type参数为空;或者根据设备名称找不到有效的设备类型;或者默认开关设备不存在
     */
    int ERROR_CODE_15003 = -15003;

    /**
     * 开关设备已存在
     */
    int ERROR_CODE_15004 = -15004;

    /**
     * 设备uuid为空，或者device_id为标准设备号，说明未绑定，但是网关未确认返回
     */
    int ERROR_CODE_15005 = -15005;

    /**
     * 目标设备当前不在线
     */
    int ERROR_CODE_15006 = -15006;

    /**
     * 设备已绑定定时器id
     */
    int ERROR_CODE_15007 = -15007;

    /**
     * 设备未绑定定时器id
     */
    int ERROR_CODE_15008 = -15008;

    /**
     * 设备已绑定场景id
     */
    int ERROR_CODE_15009 = -15009;

    /**
     * 设备未绑定场景id
     */
    int ERROR_CODE_15010 = -15010;

    /**
     * 不允许场景中包含该设备
     */
    int ERROR_CODE_15011 = -15011;

    /**
     * trigger_id为空
     */
    int ERROR_CODE_15012 = -15012;

    /**
     * 无效的trigger_id
     */
    int ERROR_CODE_15013 = -15013;

    /**
     * 无效的触发项
     */
    int ERROR_CODE_15014 = -15014;

    /**
     * 无效的重复项
     */
    int ERROR_CODE_15015 = -15015;

    /**
     * 无效的触发项和重复项
     */
    int ERROR_CODE_15016 = -15016;

    /**
     * 无效的重复项时间格式
     */
    int ERROR_CODE_15017 = -15017;

    /**
     * 无效的触发时间
     */
    int ERROR_CODE_15018 = -15018;

    /**
     * 无效的外部输入
     */
    int ERROR_CODE_15019 = -15019;

    /**
     * 无效的重复项日期
     */
    int ERROR_CODE_15020 = -15020;

    /**
     * 无效的重复项星期
     */
    int ERROR_CODE_15021 = -15021;

    /**
     * 无效的状态索引
     */
    int ERROR_CODE_15022 = -15022;

    /**
     * 无效的事件id
     */
    int ERROR_CODE_15023 = -15023;

    /**
     * trigger_id_list没有找到
     */
    int ERROR_CODE_15024 = -15024;

    /**
     * 设备uuid为空
     */
    int ERROR_CODE_15025 = -15025;

    /**
     * 无效的trigger_id_list
     */
    int ERROR_CODE_15026 = -15026;

    /**
     * 不允许设备状态在场景中设置
     */
    int ERROR_CODE_15027 = -15027;

    /**
     * 无效的endpoint_id
     */
    int ERROR_CODE_15028 = -15028;

    /**
     * device_id_list没有找到
     */
    int ERROR_CODE_15029 = -15029;

    /**
     * 不支持的设备类型
     */
    int ERROR_CODE_15030 = -15030;

    /**
     * 无效的触发状态
     */
    int ERROR_CODE_15031 = -15031;

    /**
     * 无效的触发操作
     */
    int ERROR_CODE_15032 = -15032;

    /**
     * 无效的触发状态
     */
    int ERROR_CODE_15033 = -15033;

    /**
     * 无效的定时器id
     */
    int ERROR_CODE_15034 = -15034;

    /**
     * 一个node_device里面不能包含绑定了不同场景或定时器的设备
     */
    int ERROR_CODE_15035 = -15035;

    /**
     * status_list为空
     */
    int ERROR_CODE_15036 = -15036;

    /**
     * 该设备不支持报警使能操作
     */
    int ERROR_CODE_15046 = -15046;

    /**
     * 该设备已获取报警状态
     */
    int ERROR_CODE_15047 = -15047;

    /**
     * 该设备未获取报警状态
     */
    int ERROR_CODE_15048 = -15048;

    /**
     * 报警开关设备不存在
     */
    int ERROR_CODE_15049 = -15049;

    /**
     * 用户登录失败
     */
    int ERROR_CODE_16001 = -16001;

    /**
     * 版本更新失败
     */
    int ERROR_CODE_16002 = -16002;

    /**
     * 注册路由器失败
     */
    int ERROR_CODE_16003 = -16003;

    /**
     * 版本服务器失败
     */
    int ERROR_CODE_16004 = -16004;

    /**
     * 获取token失败
     */
    int ERROR_CODE_16005 = -16005;

    /**
     * 获取数据失败
     */
    int ERROR_CODE_16006 = -16006;

    /**
     * 获取家庭数据失败
     */
    int ERROR_CODE_16007 = -16007;

    /**
     * 获取家庭设备列表失败
     */
    int ERROR_CODE_16008 = -16008;

    /**
     * 更新CJSON_FILE失败
     */
    int ERROR_CODE_16009 = -16009;

    /**
     * DIS_CMD失败
     */
    int ERROR_CODE_16010 = -16010;

    /**
     * 开启OTA失败
     */
    int ERROR_CODE_16011 = -16011;

    /**
     * 关闭OTA失败
     */
    int ERROR_CODE_16012 = -16012;

    /**
     * 断开OTA服务失败
     */
    int ERROR_CODE_16013 = -16013;

    /**
     * 恢复OTA服务失败
     */
    int ERROR_CODE_16014 = -16014;

    /**
     * 更新锁屏时间失败
     */
    int ERROR_CODE_16015 = -16015;

    /**
     * 获取锁屏时间失败
     */
    int ERROR_CODE_16016 = -16016;

    /**
     * 解绑手机失败
     */
    int ERROR_CODE_16017 = -16017;

    /**
     * 复位路由器失败
     */
    int ERROR_CODE_16018 = -16018;

    /**
     * 更新注册路由器Token失败
     */
    int ERROR_CODE_16019 = -16019;

    /**
     * 老设备用户心跳的异常请求
     */
    int ERROR_CODE_16020 = -16020;

    /**
     * 老设备动态IP注册失败
     */
    int ERROR_CODE_16021 = -16021;

    /**
     * 老设备网关升级状态失败
     */
    int ERROR_CODE_16022 = -16022;

    /**
     * 老设备用户远程登录注册路由器失败
     */
    int ERROR_CODE_16023 = -16023;

    /**
     * 设置家居布防模式失败
     */
    int ERROR_CODE_16024 = -16024;

    /**
     * 获取家居布防模式失败
     */
    int ERROR_CODE_16025 = -16025;

    /**
     * 获取报警设备列表失败
     */
    int ERROR_CODE_16026 = -16026;

    /**
     * 获取NAS开启状态失败
     */
    int ERROR_CODE_16027 = -16027;

    /**
     * 注册家庭失败
     */
    int ERROR_CODE_16028 = -16028;

    /**
     * 创建家庭失败
     */
    int ERROR_CODE_16029 = -16029;

    /**
     * 获取家庭成员失败
     */
    int ERROR_CODE_16030 = -16030;

    /**
     * 获取家庭列表失败
     */
    int ERROR_CODE_16031 = -16031;

    /**
     * 更新家庭信息失败
     */
    int ERROR_CODE_16032 = -16032;

    /**
     * 没有找到相同的家庭
     */
    int ERROR_CODE_16033 = -16033;

    /**
     * 注册设备失败
     */
    int ERROR_CODE_16034 = -16034;

    /**
     * 注销家庭失败
     */
    int ERROR_CODE_16035 = -16035;

    /**
     * 锁屏纪念日失败
     */
    int ERROR_CODE_16036 = -16036;

    /**
     * 互联设备注册失败
     */
    int ERROR_CODE_16037 = -16037;

    /**
     * 场景APP未登录
     */
    int ERROR_CODE_16038 = -16038;

    /**
     * 家庭ID无效
     */
    int ERROR_CODE_17001 = -17001;

    /**
     * 设备ID无效
     */
    int ERROR_CODE_17002 = -17002;

    /**
     * WiFi SSID长度无效
     */
    int ERROR_CODE_17003 = -17003;

    /**
     * WiFi PWD长度无效
     */
    int ERROR_CODE_17004 = -17004;

    /**
     * 该设备WiFi SSID长度无效
     */
    int ERROR_CODE_17005 = -17005;

    /**
     * 该设备WiFi PWD长度无效
     */
    int ERROR_CODE_17006 = -17006;

    /**
     * 7寸大屏接口调用方式无效
     */
    int ERROR_CODE_17007 = -17007;

    /**
     * 设备开关机无效
     */
    int ERROR_CODE_17008 = -17008;

    /**
     * 该设备语音文件长度无效
     */
    int ERROR_CODE_17009 = -17009;

    /**
     * 请先申请 /awu控制端/get_door_info
     */
    int ERROR_CODE_17010 = -17010;

    /**
     * 获取SIP服务器ID无效
     */
    int ERROR_CODE_17011 = -17011;

    /**
     * 设备ID长度无效
     */
    int ERROR_CODE_17012 = -17012;

    /**
     * 设备已被分享
     */
    int ERROR_CODE_17013 = -17013;

    /**
     * 未找到指定的分享
     */
    int ERROR_CODE_17014 = -17014;

    /**
     * 家庭无指定的人员
     */
    int ERROR_CODE_17015 = -17015;

    /**
     * 分享成员列表获取
     */
    int ERROR_CODE_17016 = -17016;

    /**
     * 新增分享成员列表
     */
    int ERROR_CODE_17017 = -17017;

    /**
     * 删除分享成员列表
     */
    int ERROR_CODE_17018 = -17018;

    /**
     * 更新分享成员属性
     */
    int ERROR_CODE_17019 = -17019;

    /**
     * 更新分享成员列表，重复执行
     */
    int ERROR_CODE_17020 = -17020;

    /**
     * 不是分享者的操作
     */
    int ERROR_CODE_17021 = -17021;

    /**
     * 分享者列表达到上限
     */
    int ERROR_CODE_17022 = -17022;

    /**
     * 人脸录入列表获取失败
     */
    int ERROR_CODE_17023 = -17023;

    /**
     * 空间 key 值非法
     */
    int ERROR_CODE_17024 = -17024;

    /**
     * 内部数据 key 值较验非法
     */
    int ERROR_CODE_17025 = -17025;

    /**
     * 系统忙
     */
    int ERROR_CODE_17026 = -17026;

    /**
     * app和云端互删
     */
    int ERROR_CODE_17027 = -17027;

    /**
     * 获取clientid有误
     */
    int ERROR_CODE_17028 = -17028;

    /**
     * 获取clientZip有误
     */
    int ERROR_CODE_17029 = -17029;

    /**
     * 远程快合锁开门异常
     */
    int ERROR_CODE_17030 = -17030;

    /**
     * 没有分享设备的操作
     */
    int ERROR_CODE_17031 = -17031;

    /**
     * 割接接口 重复执行的操作
     */
    int ERROR_CODE_17032 = -17032;

    /**
     * 割接接口 云端数据处理异常
     */
    int ERROR_CODE_17033 = -17033;

    /**
     * TOKEN 超时 ，需要重新获取
     */
    int ERROR_CODE_17038 = -17038;

    /**
     * 远程推送异常
     */
    int ERROR_CODE_17050 = -17050;


}
