/*
 * Runs a bank gateway's services from the console. start reads a JSON login file, loads and
 * registers the bank's metadata class, binds an EBContext and stores the login's parameters,
 * certificate files, settings and accounts. main then reads commands from standard input, one per
 * line, and run sends each to a helper that calls the bank's registered services and returns the
 * result as a JSON string. The metadata and the three IDs set in start are shared by every
 * command, so start must run before run. bind builds a fresh context from those fields before each
 * command and before each payment or query task. An exception thrown by a command becomes
 * {"error": message}, and the loop goes on.
 */
package example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.cache.CachePayStorage;
import kd.ebg.aqap.business.payment.intercept.PayControlManager;
import kd.ebg.aqap.business.payment.pool.EBThreadPools;
import kd.ebg.aqap.business.payment.priority.PayPriority;
import kd.ebg.aqap.business.payment.schedule.QueryPayScheduleJob;
import kd.ebg.aqap.business.payment.task.BankPayTask;
import kd.ebg.aqap.business.payment.task.BankQueryPayTask;
import kd.ebg.aqap.business.payment.utils.PaymentAmountUtils;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.framework.services.PaymentInfoService;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.UserCertRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.utils.OverseaFileStorageUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/**
 * The platform's part that starts the jobs: reads a login file, registers the bank's metadata, binds
 * the context, then runs one typed command a line and prints the result as JSON.
 */
public class GatewayExample {

    /**
     * Parses the start and end dates of the detail command, which must be eight digits in year,
     * month, day order.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /**
     * Set once in start and read by every command; bankVersionID is taken from this metadata, not
     * from the login file.
     */
    private FBEMetaDataTemplate meta;
    private String bankVersionID;
    private String bankLoginID;
    private String customID;

    /**
     * args[0] is the path of the login file. Any exception from start ends the program before a
     * command is read.
     */
    public static void main(String[] args) throws Exception {
        GatewayExample example = start(Paths.get(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Stops at end of input or at a line that trims to "quit". Blank lines are skipped, and
        // each command is trimmed before it is run.
        while ((line = in.readLine()) != null && !"quit".equals(line.trim())) {
            if (!line.trim().isEmpty()) {
                System.out.println(example.run(line.trim()));
            }
        }
        // System.exit ends the JVM even while other non-daemon threads are still running.
        System.exit(0);
    }

    /**
     * Builds the example from the login file. The metadata is registered and the context is bound
     * before any parameter, certificate, setting or account is stored. Optional sections are
     * skipped when they are absent.
     */
    public static GatewayExample start(Path loginFile) throws Exception {
        JSONObject login = JSON.parseObject(new String(Files.readAllBytes(loginFile), StandardCharsets.UTF_8));
        GatewayExample example = new GatewayExample();
        // metaDataClass must name an FBEMetaDataTemplate subclass with an accessible no-argument
        // constructor; otherwise the reflective call or the cast throws out of start.
        example.meta = (FBEMetaDataTemplate) Class.forName(login.getString("metaDataClass")).getDeclaredConstructor().newInstance();
        BankBundleManager.getInstance().register(example.meta);
        example.bankVersionID = example.meta.getBankVersionID();
        example.bankLoginID = login.getString("bankLoginID");
        example.customID = login.getString("customID");
        example.bind();
        Map<String, String> parameters = new HashMap<>();
        JSONObject params = login.getJSONObject("parameters");
        if (params != null) {
            // Each value is turned into text with String.valueOf, so a number 30 becomes "30" and
            // a JSON null becomes "null".
            params.forEach((k, v) -> parameters.put(k, String.valueOf(v)));
        }
        RequestContextUtils.setBankParameterValues(example.bankLoginID, parameters);
        JSONObject files = login.getJSONObject("files");
        if (files != null) {
            // File names are resolved against the login file's own folder. An absolute name stays
            // as it is, because Path.resolve returns it unchanged.
            Path base = loginFile.toAbsolutePath().getParent();
            for (String key : files.keySet()) {
                byte[] content = Files.readAllBytes(base.resolve(files.getString(key)));
                // Each file's bytes are saved under its JSON key for this login and customer.
                SpringContextUtil.getBean(UserCertRepository.class).save(key, example.bankLoginID, example.customID, content);
            }
        }
        JSONObject settings = login.getJSONObject("settings");
        if (settings != null) {
            for (String key : settings.keySet()) {
                // Splits the key at its last '@'. "a@b@c" gives "a@b" and "c"; a key with no '@'
                // is passed whole, with null as the second argument.
                int at = key.lastIndexOf('@');
                PropertyConfigItem.putSetting(at < 0 ? key : key.substring(0, at), at < 0 ? null : key.substring(at + 1), settings.getString(key));
            }
        }
        JSONArray accounts = login.getJSONArray("accounts");
        // The accounts array may be absent. Each entry's login, version and customer IDs are
        // overwritten with this login's values before it is saved.
        for (int i = 0; accounts != null && i < accounts.size(); i++) {
            BankAcnt acnt = accounts.getJSONObject(i).toJavaObject(BankAcnt.class);
            acnt.setBankLoginId(example.bankLoginID);
            acnt.setBankVersionId(example.bankVersionID);
            acnt.setCustomID(example.customID);
            BankAcntService.getInstance().save(acnt);
        }
        return example;
    }

    /**
     * Makes a new context on each call, with a new requestSeqID from Sequence.genSequence and the
     * biz and sub-biz names fixed to "pay", and sets it as the current context. pay and query also
     * pass the returned context to their tasks.
     */
    private EBContext bind() {
        EBContext context = EBContext.builder().createTime(System.currentTimeMillis()).customID(customID)
                .bankVersionID(bankVersionID).bankLoginID(bankLoginID).bizName("pay").subBizName("pay")
                .requestSeqID(Sequence.genSequence()).build();
        EBContext.setContext(context);
        return context;
    }

    /** Runs one command and returns its result as JSON. */
    public String run(String line) {
        // Splits the command on runs of whitespace. A command with too few words throws
        // ArrayIndexOutOfBoundsException, which the catch below turns into an error result.
        String[] a = line.split("\\s+");
        // Rebinding here gives each command its own request sequence ID.
        bind();
        try {
            switch (a[0]) {
                case "meta":
                    return JSON.toJSONString(meta());
                case "balance":
                    // The currency is an optional third word. Without it, the stored account's
                    // currency is used.
                    return JSON.toJSONString(balance(a[1], a.length > 2 ? a[2] : null));
                case "detail":
                    // A date that does not match DAY throws DateTimeParseException, which becomes
                    // an error result.
                    return JSON.toJSONString(detail(a[1], LocalDate.parse(a[2], DAY), LocalDate.parse(a[3], DAY)));
                case "pay":
                    return JSON.toJSONString(pay(Paths.get(a[1])));
                case "query":
                    return JSON.toJSONString(query());
                case "schedule":
                    // Runs the scheduled query job with an empty request context and parameter
                    // map. It then waits on EBThreadPools.awaitAll before reporting every payment
                    // of this login.
                    new QueryPayScheduleJob().execute(new RequestContext(), new HashMap<>());
                    EBThreadPools.awaitAll();
                    return JSON.toJSONString(states(mine()));
                case "route":
                    return JSON.toJSONString(route(Paths.get(a[1]), Paths.get(a[2])));
                case "files":
                    return JSON.toJSONString(files(Paths.get(a[1])));
                default:
                    return JSON.toJSONString(error("unknown command: " + a[0]));
            }
        } catch (Exception e) {
            // Any exception from a command, including bad arguments, is reported as JSON with its
            // message.
            return JSON.toJSONString(error(e.getMessage()));
        }
    }

    /**
     * Describes the registered metadata; LinkedHashMap keeps the output keys in insertion order.
     * propertyItems appears only when a property config exists, and handlers only for SFTP
     * templates.
     */
    private Map<String, Object> meta() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bankName", meta.getBankName());
        out.put("bankVersionID", meta.getBankVersionID());
        out.put("bankVersionName", meta.getBankVersionName());
        List<Map<String, Object>> loginConfig = new ArrayList<>();
        for (BankLoginConfig config : meta.getBankLoginConfig()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", config.getKey());
            item.put("type", config.getType());
            item.put("inputType", config.getInputType());
            item.put("defaultValue", config.getDefaultValue());
            item.put("mustInput", config.isMustInput());
            loginConfig.add(item);
        }
        out.put("loginConfig", loginConfig);
        if (meta.getPropertyConfig() != null) {
            out.put("propertyItems", meta.getPropertyConfig().getAllPropertyConfigItems().stream()
                    .map(PropertyConfigItem::getKey).collect(Collectors.toList()));
        }
        out.put("detailNoRule", meta.getDetailNoRule());
        out.put("detailUniqueRule", meta.getDetailUniqueRule());
        out.put("services", meta.getBizImplClasses().stream().map(Class::getName).collect(Collectors.toList()));
        if (meta instanceof SFTPMetaDataTemplate) {
            out.put("handlers", ((SFTPMetaDataTemplate) meta).getOverseaHandlerClasses().stream().map(Class::getName).collect(Collectors.toList()));
        }
        return out;
    }

    /**
     * Falls back to a new account that holds only the number. Its currency is then whatever a new
     * BankAcnt has, and balance and detail pass that on.
     */
    private BankAcnt account(String accNo) {
        BankAcnt acnt = BankAcntService.getInstance().selectByCustomIDAndAccNo(customID, accNo);
        if (acnt == null) {
            acnt = new BankAcnt();
            acnt.setAccNo(accNo);
        }
        return acnt;
    }

    private Object balance(String accNo, String currency) {
        BankBalanceRequest request = new BankBalanceRequest();
        BankAcnt acnt = account(accNo);
        request.setAcnt(acnt);
        request.setBankCurrency(currency != null ? currency : acnt.getCurrency());
        // Uses the first registered IBalance implementation. If none is registered, get(0) throws
        // and the command returns an error.
        IBalance service = BankBundleManager.getInstance().getImpls(bankVersionID, IBalance.class).get(0);
        return service.balance(request).getBalances();
    }

    private Object detail(String accNo, LocalDate from, LocalDate to) {
        BankDetailRequest request = new BankDetailRequest();
        BankAcnt acnt = account(accNo);
        request.setAcnt(acnt);
        request.setBankCurrency(acnt.getCurrency());
        request.setStartDate(from);
        request.setEndDate(to);
        // A range that ends today goes to the first IDetail implementation, even if it starts on
        // an earlier day. Any other end date goes to the first IHisDetail implementation.
        if (to.equals(LocalDate.now())) {
            return BankBundleManager.getInstance().getImpls(bankVersionID, IDetail.class).get(0).detail(request).getDetails();
        }
        return BankBundleManager.getInstance().getImpls(bankVersionID, IHisDetail.class).get(0).hisDetail(request).getDetails();
    }

    /** Fills what the platform fills, routes and packages the payments, then submits each bank batch. */
    private Object pay(Path paymentsFile) throws Exception {
        // The payments file is a JSON array of PaymentInfo objects.
        List<PaymentInfo> payments = JSON.parseArray(new String(Files.readAllBytes(paymentsFile), StandardCharsets.UTF_8), PaymentInfo.class);
        BankBundleManager bundle = BankBundleManager.getInstance();
        // If any IPretreat is registered, the first one's appendData fills in the routing.
        // Otherwise the first IPay whose match accepts the payment sets it.
        List<IPretreat> pretreats = bundle.getImpls(bankVersionID, IPretreat.class);
        Map<String, List<PaymentInfo>> packages = new LinkedHashMap<>();
        List<Object> refused = new ArrayList<>();
        for (PaymentInfo info : payments) {
            info.setBankVersionID(bankVersionID);
            info.setBankLoginID(bankLoginID);
            info.setCustomID(customID);
            info.setBizType("pay");
            // Each payment gets new bank detail and detail business numbers from
            // Sequence.gen18Sequence.
            info.setBankDetailSeqId(Sequence.gen18Sequence());
            info.setDetailBizNo(Sequence.gen18Sequence());
            // The package key is reset before routing, so a key given in the payments file is not
            // used.
            info.setPackageKey("");
            try {
                if (!pretreats.isEmpty()) {
                    pretreats.get(0).appendData(info);
                } else {
                    for (IPay pay : bundle.getImpls(bankVersionID, IPay.class)) {
                        if (pay.match(info)) {
                            info.setImplClassName(pay.getClass().getName());
                            info.setQueryImplClassName(pay.defaultQueryClass().getName());
                            // A key of the form "<impl class>;accNo=<payer account>;" puts
                            // payments of the same implementation and payer account into one
                            // package.
                            info.setPackageKey(pay.getClass().getName() + ";accNo=" + info.getAccNo() + ";");
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // A routing failure refuses only this payment; the rest go on.
                refused.add(error(info.getId() + ": " + e.getMessage()));
                continue;
            }
            // A payment that no IPay matched, and that pretreatment left without an implementation
            // class, is refused, not sent.
            if (info.getImplClassName() == null) {
                refused.add(error(info.getId() + ": no payment service takes this payment"));
                continue;
            }
            PayControlManager.accept(info);
            // Groups by implementation class plus package key, in first-seen order. For example,
            // two payments from account A and one from B on the same implementation make two
            // groups, [A, A] and [B].
            packages.computeIfAbsent(info.getImplClassName() + "|" + info.getPackageKey(), k -> new ArrayList<>()).add(info);
        }
        List<PaymentInfo> sent = new ArrayList<>();
        for (List<PaymentInfo> group : packages.values()) {
            // Every payment in a group shares the implementation class, because it is part of the
            // group key, so the first one's class names the IPay for the whole group.
            IPay pay = (IPay) bundle.getImplByClassName(bankVersionID, IPay.class, group.get(0).getImplClassName());
            // The batch size is at least 1, so a size of zero or less still moves the loop
            // forward. A group of 5 with size 2 gives batches [0,2), [2,4) and [4,5).
            int size = Math.max(1, pay.getBatchSize());
            for (int from = 0; from < group.size(); from += size) {
                // Copies the subList, so the batch does not depend on the group list.
                List<PaymentInfo> batch = new ArrayList<>(group.subList(from, Math.min(group.size(), from + size)));
                // Each bank batch gets one new sequence number. It is set both as the bank batch
                // ID and as the batch ID of every payment in the batch, which is then marked
                // PACKAGED.
                String bankBatchSeqID = Sequence.gen18Sequence();
                for (PaymentInfo info : batch) {
                    info.setBankBatchSeqID(bankBatchSeqID);
                    info.setBatchSeqId(bankBatchSeqID);
                    info.setStatus(PaymentState.PACKAGED.getId());
                }
                // The batch is saved as PACKAGED before its task runs, and the task gets a fresh
                // context.
                PaymentInfoService.getInstance().save(batch);
                BankPayRequest request = request(batch);
                new BankPayTask(request, bind()).doBiz();
                sent.addAll(batch);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        // Each sent payment is read back from PaymentInfoService, so the report shows its stored
        // state after the task.
        out.put("payments", states(sent.stream().map(p -> PaymentInfoService.getInstance().selectById(p.getId())).collect(Collectors.toList())));
        out.put("refused", refused);
        return out;
    }

    /** Queries every stored batch that is still SUBMITED or UNKNOWN. */
    private Object query() {
        // Collects this login's payments that are SUBMITED or UNKNOWN and groups them by bank
        // batch ID, in first-seen order, so each batch is queried once.
        Map<String, List<PaymentInfo>> batches = PaymentInfoService.getInstance().selectAll().stream()
                .filter(p -> bankLoginID.equals(p.getBankLoginID()))
                .filter(p -> p.getStatus() == PaymentState.SUBMITED.getId() || p.getStatus() == PaymentState.UNKNOWN.getId())
                .collect(Collectors.groupingBy(PaymentInfo::getBankBatchSeqID, LinkedHashMap::new, Collectors.toList()));
        List<Object> errors = new ArrayList<>();
        for (List<PaymentInfo> batch : batches.values()) {
            // Skips any batch for which CachePayStorage.checkSubmitLock returns true.
            if (CachePayStorage.checkSubmitLock(batch.get(0).getBankBatchSeqID())) {
                continue;
            }
            try {
                new BankQueryPayTask(request(batch), bind()).doBiz();
            } catch (Exception e) {
                // A failed query is recorded with its batch ID, and the other batches are still
                // queried.
                errors.add(error(batch.get(0).getBankBatchSeqID() + ": " + e.getMessage()));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        // Reports every payment of this login, not only the batches queried.
        out.put("payments", states(mine()));
        out.put("errors", errors);
        return out;
    }

    private List<PaymentInfo> mine() {
        return PaymentInfoService.getInstance().selectAll().stream()
                .filter(p -> bankLoginID.equals(p.getBankLoginID())).collect(Collectors.toList());
    }

    /**
     * The batch must not be empty. The request takes its batch ID from the first payment, and the
     * count and total amount from all of them.
     */
    private static BankPayRequest request(List<PaymentInfo> batch) {
        BankPayRequest request = new BankPayRequest();
        request.setPaymentInfos(batch);
        request.setBankBatchSeqID(batch.get(0).getBankBatchSeqID());
        request.setTotalCount(batch.size());
        request.setTotalAmount(PaymentAmountUtils.getTotalAmount(batch));
        return request;
    }

    /** Puts the rule configs and their rows into the entity store and routes each payment. */
    private Object route(Path rulesFile, Path paymentsFile) throws Exception {
        // Both entity tables are emptied first, so routing sees only the configs in this rules
        // file.
        BusinessDataServiceHelper.clear("aqap_pay_rule_config");
        BusinessDataServiceHelper.clear("aqap_pay_rule");
        JSONArray configs = JSON.parseArray(new String(Files.readAllBytes(rulesFile), StandardCharsets.UTF_8));
        for (int i = 0; i < configs.size(); i++) {
            JSONObject config = configs.getJSONObject(i);
            DynamicObject row = new DynamicObject("aqap_pay_rule_config");
            // Copies these keys from each config. A key that is missing from the JSON is set to
            // null.
            for (String key : new String[]{"id", "number", "group.number", "name", "enable", "bd_interface.bank_code", "bd_interface.class_name", "sort_num"}) {
                row.set(key, config.get(key));
            }
            BusinessDataServiceHelper.save(row);
            JSONArray rules = config.getJSONArray("rules");
            for (int j = 0; rules != null && j < rules.size(); j++) {
                DynamicObject rule = new DynamicObject("aqap_pay_rule");
                // Each rule row stores its config's id, which links the row to that config.
                rule.set("id", config.get("id"));
                rule.set("key", rules.getJSONObject(j).getString("key"));
                rule.set("condition", rules.getJSONObject(j).getString("condition"));
                rule.set("value", rules.getJSONObject(j).getString("value"));
                BusinessDataServiceHelper.save(rule);
            }
        }
        List<Object> out = new ArrayList<>();
        // Only the route is computed, through PayPriority.match, with the bank version set first;
        // no payment is saved or sent.
        for (PaymentInfo info : JSON.parseArray(new String(Files.readAllBytes(paymentsFile), StandardCharsets.UTF_8), PaymentInfo.class)) {
            info.setBankVersionID(bankVersionID);
            PayPriority priority = new PayPriority();
            priority.match(info);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", info.getId());
            item.put("impl", priority.getImpl());
            item.put("queryImpl", priority.getQueryPayImpl());
            out.add(item);
        }
        return out;
    }

    /** Puts each file of the folder into the login's download folder and hands it to the first handler that takes it. */
    private Object files(Path folder) throws Exception {
        List<Object> out = new ArrayList<>();
        // New handler instances are made for each files command. A non-SFTP template has none, so
        // its files are only copied and listed.
        List<AbstractBizHandler> handlers = new ArrayList<>();
        if (meta instanceof SFTPMetaDataTemplate) {
            for (Class<? extends AbstractBizHandler> type : ((SFTPMetaDataTemplate) meta).getOverseaHandlerClasses()) {
                handlers.add(type.getDeclaredConstructor().newInstance());
            }
        }
        File[] list = folder.toFile().listFiles(File::isFile);
        // Files are handled in path order, which is name order because they share one folder.
        java.util.Arrays.sort(list);
        for (File file : list) {
            Path pushed = Paths.get(OverseaFileStorageUtil.getDownloadPath(bankLoginID), file.getName());
            // Copies the file into this login's download folder, replacing a file of the same
            // name. The content is then read back from the copy as UTF-8.
            Files.copy(file.toPath(), pushed, StandardCopyOption.REPLACE_EXISTING);
            String content = new String(Files.readAllBytes(pushed), StandardCharsets.UTF_8);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("file", file.getName());
            // Only the first handler whose isMatch accepts the file processes it. With no match,
            // the item holds only the file name.
            for (AbstractBizHandler handler : handlers) {
                if (handler.isMatch(file.getName(), content)) {
                    item.put("handler", handler.getClass().getSimpleName());
                    item.put("stored", handler.process(file.getName(), content));
                    break;
                }
            }
            out.add(item);
        }
        return out;
    }

    /**
     * Builds the report for each payment, with its status shown by name.
     */
    private static List<Object> states(List<PaymentInfo> payments) {
        List<Object> out = new ArrayList<>();
        for (PaymentInfo info : payments) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", info.getId());
            item.put("status", stateName(info.getStatus()));
            item.put("statusMsg", info.getStatusMsg());
            item.put("bankStatus", info.getBankStatus());
            item.put("bankMsg", info.getBankMsg());
            item.put("bankBatchSeqID", info.getBankBatchSeqID());
            item.put("impl", info.getImplClassName());
            out.add(item);
        }
        return out;
    }

    /**
     * Returns the PaymentState name whose id matches. An id that no state has comes back as its
     * number, so 99 becomes "99".
     */
    private static String stateName(int id) {
        for (PaymentState state : PaymentState.values()) {
            if (state.getId() == id) {
                return state.name();
            }
        }
        return String.valueOf(id);
    }

    /**
     * Wraps a message in the single-key map that is returned as {"error": message}.
     */
    private static Map<String, Object> error(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", message);
        return out;
    }
}
