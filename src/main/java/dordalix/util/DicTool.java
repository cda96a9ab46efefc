/*
 * Turns raw code values in query result rows into their dictionary names. Each map in the list is
 * scanned for keys of the form "field@code". The value stored under each such key is translated by
 * DictionaryRepository and put back under the bare field name. A code wrapped in braces is not
 * used as written: it is first obtained by calling a method through ReflectUtils.execMethod. Empty
 * maps pass through unchanged.
 */
package dordalix.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务字典转换工具
 *
 */
public class DicTool {

    private static Logger log = LoggerFactory.getLogger(DicTool.class);

    /**
     * 将结果集中"字段名@字典编号"形式的键替换为字段名，并将值转换为字典名称
     */
    public static List getDicList(List retList) {
        // The maps are changed in place, so newList holds the same map objects as the input.
        List newList = new ArrayList();
        Iterator it = retList.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof Map) {
                Map retMap = (Map) obj;
                if (!retMap.isEmpty()) {
                    // The marked keys are copied out first, because removing entries while
                    // iterating keySet would throw ConcurrentModificationException.
                    List<String> keyList = new ArrayList<String>();
                    Set<String> keys = retMap.keySet();
                    for (String key : keys) {
                        if (key.indexOf("@") >= 0) {
                            keyList.add(key);
                        }
                    }
                    for (int i = 0; i < keyList.size(); i++) {
                        String tempClassName = keyList.get(i);
                        // 拆分为字段名和字典编号
                        String[] key = tempClassName.split("@");
                        Object value = "";
                        // 如果编号为动态加载类
                        if (key[1].indexOf("{") > -1) {
                            // The braced form is "{class__method(arg,...)}", with "/" standing for
                            // "." in the class name. For example, "{a/b/C__m(X|D)}" calls a.b.C.m
                            // and passes it the value of column "X@D", since "|" stands for "@".
                            String[] clsString = key[1].substring(1, key[1].length() - 1).split("__");
                            String methodName = clsString[1].substring(0, clsString[1].indexOf("("));
                            String[] argNames = clsString[1].substring(clsString[1].indexOf("(") + 1, clsString[1].indexOf(")")).split(",");
                            String args[] = new String[argNames.length];
                            for (int j = 0; j < args.length; j++) {
                                args[j] = (String) retMap.get(argNames[j].replaceAll("[|]", "@"));
                            }
                            // The method's String result replaces the code; a null or empty result
                            // copies the value unchanged.
                            key[1] = (String) ReflectUtils.execMethod(clsString[0].replaceAll("/", "."), methodName, args);
                        }
                        value = retMap.get(tempClassName);
                        log.debug("字典编号为：{}", key[1]);
                        String dicvalue = "";
                        if (value == null) {
                            // A null value is not translated and stays null under the field name.
                            dicvalue = null;
                        } else if (key[1] != null && !"".equals(key[1])) {
                            dicvalue = DictionaryRepository.getInstance().dictransfer(key[1], value.toString());
                        } else {
                            dicvalue = value.toString();
                        }
                        retMap.remove(tempClassName);
                        // Any existing entry under the bare field name is overwritten.
                        retMap.put(key[0], dicvalue);
                    }
                }
                newList.add(retMap);
            } else {
                // The first element that is not a Map returns the original list. Maps before it
                // have already been rewritten in place.
                return retList;
            }
        }
        return newList;
    }
}
