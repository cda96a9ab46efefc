/*
 * Provides a generic MyBatis-backed data-access base for entities of type E keyed by PK. Each
 * public operation builds a parameter (the entity, a HashMap, or a PageRequest), names a mapped
 * statement as the subclass's namespace plus a fixed suffix, and runs it through the nested
 * SqlSessionTemplate. That template opens a fresh SqlSession for every call and closes it
 * afterwards. Inserts and updates stamp audit fields first, and writes that check their
 * affected-row count fail when it is below one. Nearly every failure is printed and rethrown as
 * EasyLoanException carrying the cause's message.
 */
package dordalix.base;

import cn.com.git.easy_framework.common.beanutils.PropertyUtils;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import dordalix.exception.DataAccessException;
import dordalix.exception.EasyLoanException;
import dordalix.util.DateHelper;
import dordalix.util.DicTool;
import dordalix.util.Occupy;
import dordalix.util.ReflectUtils;

import javax.management.RuntimeErrorException;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DaoSupport;
import org.springframework.util.Assert;

public abstract class BaseIbatis3Dao<E, PK extends Serializable> extends DaoSupport
		implements EntityDao<E, PK> {

	/**
	 * Unit of work run against an open session; whatever it returns becomes the result of
	 * SqlSessionTemplate.execute.
	 */
	public interface SqlSessionCallback {
		Object doInSession(SqlSession session) throws Exception;
	}

	/**
	 * Minimal per-call session runner: each method wraps its statement in a callback so that
	 * opening and closing the session happen in one place.
	 */
	public static class SqlSessionTemplate {
		SqlSessionFactory sqlSessionFactory;

		public SqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
			super();
			this.sqlSessionFactory = sqlSessionFactory;
		}

		/**
		 * A new session is opened for every call and closed in the finally block even when the
		 * callback throws. If openSession itself fails, session is still null, so nothing is
		 * closed.
		 */
		public Object execute(SqlSessionCallback action) throws Exception {
			SqlSession session = null;
			try {
				session = sqlSessionFactory.openSession();
				return action.doInSession(session);
			} finally {
				if (session != null)
					session.close();
			}

		}

		public Object selectOne(final String statement, final Object parameter)
				throws Exception {
			return execute(new SqlSessionCallback() {

				public Object doInSession(SqlSession session) throws Exception {
					// The single row returned by MyBatis is passed through the shared static
					// occupy object before being returned.
					return occupy.getObject(session.selectOne(statement,
							parameter));
				}
			});
		}

		public List selectList(final String statement, final Object parameter,
				int offset, int limit) throws Exception {
			return (List) execute(new SqlSessionCallback() {

				public Object doInSession(SqlSession session) throws Exception {
					try {
						return occupy.getObject(session.selectList(statement,
								parameter));
					} catch (EasyLoanException e) {
						// Converts the framework's EasyLoanException from this query into
						// DataAccessException, keeping both message and cause.
						throw new DataAccessException(e.getMessage(),e.getCause());
					}
				}
			});
		}

		public List selectList(String statement) throws Exception {
			return selectList(statement, null);
		}

		public List selectList(final String statement, final Object parameter)
				throws Exception {
			return (List) execute(new SqlSessionCallback() {

				public Object doInSession(SqlSession session) throws Exception {
					// A null or empty-string parameter takes the parameterless selectList
					// overload, so callers can pass "" to mean no filter.
					if (parameter != null && !"".equals(parameter)) {
						return occupy.getObject(session.selectList(statement,
								parameter));
					} else {
						return occupy.getObject(session.selectList(statement));
					}
				}
			});
		}

		public int delete(final String statement, final Object parameter)
				throws Exception {
			// The unboxing cast assumes the callback returns the Integer row count from
			// session.delete; insert and update below use the same pattern.
			return (Integer) execute(new SqlSessionCallback() {

				public Object doInSession(SqlSession session) throws Exception {
					return session.delete(statement, parameter);
				}
			});
		}

		public int update(final String statement, final Object parameter)
				throws Exception {
			return (Integer) execute(new SqlSessionCallback() {

				public Object doInSession(SqlSession session) throws Exception {
					return session.update(statement, parameter);
				}
			});
		}

		public int insert(final String statement, final Object parameter)
				throws Exception {
			return (Integer) execute(new SqlSessionCallback() {

				public Object doInSession(SqlSession session) throws Exception {
					return session.insert(statement, parameter);
				}
			});
		}

	}

	/**
	 * The logger, the driver adapter and occupy are static, so a single instance of each is shared
	 * by every subclass DAO.
	 */
	private static Logger log = LoggerFactory.getLogger(BaseIbatis3Dao.class);

	private SqlSessionFactory sqlSessionFactory;

	private SqlSessionTemplate sqlSessionTemplate;

	private static DBDriverAdapter dbda = new DBDriverAdapter();
	static Occupy occupy = Occupy.forJVM("JRockit");

	/**
	 * DaoSupport calls this from afterPropertiesSet, so a bean with no injected factory fails at
	 * startup instead of on its first query.
	 */
	protected void checkDaoConfig() throws IllegalArgumentException {
		Assert.notNull(sqlSessionFactory,
				"sqlSessionFactory must be not null");
	}

	public SqlSessionFactory getSqlSessionFactory() {
		return sqlSessionFactory;
	}

	/**
	 * Rebuilds the template together with the factory. getSqlSessionTemplate returns null until
	 * this setter has run.
	 */
	@Autowired
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		this.sqlSessionFactory = sqlSessionFactory;
		this.sqlSessionTemplate = new SqlSessionTemplate(sqlSessionFactory);
	}

	public SqlSessionTemplate getSqlSessionTemplate() {
		return sqlSessionTemplate;
	}

	@Override
	public Object getById(PK primaryKey, List<String> lst) {
		// The map always carries "id". "fileds" is added only for a non-empty column list, so the
		// mapper can fall back to its default columns. For example, ["NAME","AGE"] adds fileds =
		// "NAME,AGE".
		try {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("id", primaryKey);
			if (lst != null && !lst.isEmpty()) {
				String fileds = getFileds(lst);
				paramMap.put("fileds", fileds);
			}
			return getSqlSessionTemplate().selectOne(
					getFindByPrimaryKeyStatement(), paramMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public Object getByE(E entity, List<String> filedLst) {
		try {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			// Not guarded the way getById is: an empty list makes getFileds throw, which surfaces
			// as EasyLoanException. PropertyUtils.describe entries are merged after "fileds", so
			// an entity property of that name would replace it.
			String fileds = getFileds(filedLst);
			paramMap.put("fileds", fileds);
			@SuppressWarnings("rawtypes")
			Map parameterObject = PropertyUtils.describe(entity);
			paramMap.putAll(parameterObject);
			return getSqlSessionTemplate().selectOne(
					getFindByEStatement(), paramMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public Object getByDynamics(@SuppressWarnings("rawtypes") Map paramMap) {
		try {
			return getSqlSessionTemplate().selectOne(
					getFindByPrimaryKeyStatement(), paramMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public void deleteById(PK ids) {
		try {
			// The key is expected in the form "id|truncNo". For example, "42|3" deletes with id
			// "42" and truncNo "3". A value without exactly one '|', or whose parts contain '{',
			// is skipped silently.
			if (String.valueOf(ids).split("[|]").length == 2) {
				String id = String.valueOf(ids).split("[|]")[0];
				String truncNo = String.valueOf(ids).split("[|]")[1];
				if (id.indexOf("{") == -1 && truncNo.indexOf("{") == -1) {
					// 变量验证有效
					Map map = new HashMap();
					map.put("id", id);
					map.put("truncNo", truncNo);
					int affectCount = getSqlSessionTemplate().delete(
							getDeleteStatement(), map);
					// A delete matching no row throws RuntimeErrorException here, and the catch
					// below rewraps it as EasyLoanException.
					checkUpdateResult(affectCount);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public void delete(String checkIds) {
		try {
			// Accepts several "id|truncNo" pairs separated by commas. For example, "7|1,8|2" runs
			// two deletes, each in its own session, and stops at the first pair that affects no
			// row or throws.
			for (String ids : checkIds.split(",")) {
				if (ids.split("[|]").length == 2) {
					String id = ids.split("[|]")[0];
					String truncNo = ids.split("[|]")[1];
					if (id.indexOf("{") == -1 && truncNo.indexOf("{") == -1) {
						// 变量验证有效
						Map map = new HashMap();
						map.put("id", id);
						map.put("truncNo", truncNo);
						int affectCount = getSqlSessionTemplate().delete(
								getDeleteStatement(), map);
						checkUpdateResult(affectCount);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public void save(E entity) {
		try {
			// Stamps the audit fields before the insert. Unlike saveDynamics, this method does not
			// check the insert's affected-row count.
			prepareObjectForSave(entity);
			getSqlSessionTemplate().insert(getInsertStatement(), entity);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public void saveDynamics(Map paramMap) {
		try {
			// The map form writes upper-case column keys (CREATE_TIME and so on), whereas the
			// entity form sets bean properties.
			prepareObjectForSave(paramMap);
			int affectCount = getSqlSessionTemplate().insert(
					getInsertStatement(), paramMap);
			checkUpdateResult(affectCount);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public void update(E entity) {
		try {
			// Only the update time is refreshed. TruncNo is left as the caller set it, and zero
			// affected rows fails through checkUpdateResult.
			prepareObjectForUpdate(entity);
			int affectCount = getSqlSessionTemplate().update(
					getUpdateStatement(), entity);
			checkUpdateResult(affectCount);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public void updateDynamics(Map filedMap) {
		try {
			prepareObjectForUpdate(filedMap);
			int affectCount = getSqlSessionTemplate().update(
					getUpdateStatement(), filedMap);
			checkUpdateResult(affectCount);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	/**
	 * Sets both timestamps to the same DateHelper.currDateTime() value source and starts TruncNo
	 * at 1. Any setter failure becomes EasyLoanException.
	 */
	protected void prepareObjectForSave(E entity) {
		try {
			ReflectUtils.setter(entity, "CreateTime",
					DateHelper.currDateTime(), Timestamp.class);
			ReflectUtils.setter(entity, "UpdateTime",
					DateHelper.currDateTime(), Timestamp.class);
			ReflectUtils.setter(entity, "TruncNo", 1, Integer.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("保存数据赋默认值失败，错误信息："+e.getMessage());
		}
	}

	/**
	 * Same defaults as the entity form, but keyed by column-style names for mappers that bind a
	 * plain map.
	 */
	@SuppressWarnings("unchecked")
	protected void prepareObjectForSave(@SuppressWarnings("rawtypes") Map map) {
		try {
			map.put("CREATE_TIME", DateHelper.currDateTime());
			map.put("UPDATE_TIME", DateHelper.currDateTime());
			map.put("TRUNC_NO", 1);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("保存数据赋默认值失败，错误信息："+e.getMessage());
		}
	}

	protected void prepareObjectForUpdate(E entity) {
		try {
			ReflectUtils.setter(entity, "UpdateTime",
					DateHelper.currDateTime(), Timestamp.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("保存数据赋默认值失败，错误信息："+e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	protected void prepareObjectForUpdate(@SuppressWarnings("rawtypes") Map map) {
		try {
			map.put("UPDATE_TIME", DateHelper.currDateTime());
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("保存数据赋默认值失败，错误信息："+e.getMessage());
		}
	}

	/**
	 * Joins column names with commas by appending a comma after each entry and then cutting off
	 * the last character. For example, ["A","B"] becomes "A,B," and then "A,B". An empty list
	 * gives substring(0,-1), which throws.
	 */
	protected String getFileds(List<String> lst) {
		StringBuffer fileds = new StringBuffer();
		for (String string : lst) {
			fileds.append(string);
			fileds.append(",");
		}
		return fileds.toString().substring(0, fileds.toString().length() - 1);
	}

	/**
	 * Always throws unless a subclass overrides it, and every statement-name getter below is built
	 * on it.
	 */
	public String getIbatisMapperNamesapce() {
		throw new RuntimeException("not yet implement");
	}

	/**
	 * For example, a namespace of "demo.UserMapper" yields "demo.UserMapper.getById". Each sibling
	 * getter only changes the suffix.
	 */
	public String getFindByPrimaryKeyStatement() {
		return getIbatisMapperNamesapce() + ".getById";
	}

	public String getInsertStatement() {
		return getIbatisMapperNamesapce() + ".insert";
	}

	public String getUpdateStatement() {
		return getIbatisMapperNamesapce() + ".update";
	}

	public String getDeleteStatement() {
		return getIbatisMapperNamesapce() + ".delete";
	}

	/**
	 * The count query is located by appending ".count" to the list statement's own name, not to
	 * the mapper namespace.
	 */
	public String getCountStatementForPaging(String statementName) {
		return statementName + ".count";
	}

	public String getFindByEStatement() {
		return getIbatisMapperNamesapce() + ".getByE";
	}

	protected Pager pageQuery(String statementName,
			PageRequest pageRequest) {
		try {
			return pageQuery(getSqlSessionTemplate(), statementName,
					getCountStatementForPaging(statementName), pageRequest);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	public Pager findPage(String statementName,
			PageRequest pageRequest) {
		try {
			return pageQuery(getSqlSessionTemplate(), statementName,
					getCountStatementForPaging(statementName), pageRequest);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	/**
	 * Runs two queries: first the count statement with the raw PageRequest, then the list
	 * statement with a filter map. The list query runs only when the count is positive.
	 */
	public static Pager pageQuery(SqlSessionTemplate sqlSessionTemplate,
			String statementName, String countStatementName,
			PageRequest pageRequest) throws Exception {
		Pager pager = new Pager(pageRequest.getPageNum(),
				pageRequest.getNumPerPage());
		Number totalCount = (Number) sqlSessionTemplate.selectOne(
				countStatementName, pageRequest);

		// Set before the null check that follows, so a count statement returning null fails here
		// with NullPointerException.
		pager.setTotalRecords(totalCount.intValue());
		pager.setOrderField(pageRequest.getOrderField());
		pager.setOrderDirection(pageRequest.getOrderDirection());
		log.debug("totalCount---->" + totalCount);
		if (totalCount != null && totalCount.longValue() > 0) {
			Map filters = new HashMap();
			filters.put("offset", pager.getStartRecord());
			filters.put("pageSize", pager.getPageSize());
			// This is the exclusive end row of the page. For example, startRecord 20 with pageSize
			// 10 gives lastRows 30.
			filters.put("lastRows", pager.getStartRecord() + pager.getPageSize());
			filters.put("orderField", pager.getOrderField());
			filters.put("orderDirection", pager.getOrderDirection());
			// The page start and end fragments come from the shared adapter for a fixed database
			// name and are not chosen per connection.
			filters.put("pageS", dbda.getPageS("Oracle"));
			filters.put("pageE", dbda.getPageE("Oracle"));
			Map parameterObject = PropertyUtils.describe(pageRequest);
			// Properties of the PageRequest are merged last, so a request property that shares a
			// key with the paging entries above overrides them.
			filters.putAll(parameterObject);
			@SuppressWarnings("unchecked")
			List list = sqlSessionTemplate.selectList(statementName, filters,
					pager.getStartRecord(), pager.getPageSize());
			// Rows pass through dictionary translation before paging. An empty result leaves the
			// pager's records unset, not replaced with an empty list.
			list=DicTool.getDicList(list);
			if(!list.isEmpty())
			pager.setPageRecords(list);
		}
		return pager;
	}

	@SuppressWarnings("rawtypes")
	protected List execSqlForList(String statementName) {
		return null;
	}

	public String execSqlForString(String statementName, Object parameter) {
		// The cast runs outside any try block, so a non-String result raises ClassCastException
		// directly instead of EasyLoanException.
		return (String) execSqlForObject(statementName, parameter);
	}

	public int execSqlForInt(String statementName, Object parameter) {
		// A null result or non-numeric text throws NumberFormatException, which is not wrapped.
		// execSqlForDouble behaves the same way.
		return Integer.parseInt(execSqlForString(statementName, parameter));
	}

	public Date execSqlForDate(String statementName, Object parameter) {
		try {
			// Unlike the int and double variants, parse and cast failures here are rewrapped as
			// EasyLoanException.
			return DateHelper.getDate(execSqlForString(statementName, parameter));
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	public double execSqlForDouble(String statementName, Object parameter) {
		return Double.parseDouble(execSqlForString(statementName, parameter));
	}

	private Object execSqlForObject(String statementName, Object parameter) {
		try {
			return execSqlForObject(getSqlSessionTemplate(), statementName,
					parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}

	}

	private Object execSqlForObject(SqlSessionTemplate sqlSessionTemplate,
			String statementName, Object parameter) {
		try {
			return sqlSessionTemplate.selectOne(statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	public List execSqlForList(String statementName, Object parameter) {
		// Translation through DicTool is on by default. Pass false to the three-argument form to
		// get the raw rows.
		return execSqlForList(statementName, parameter, true);
	}

	public List execSqlForList(String statementName, Object parameter,
			boolean isTranslate) {
		try {
			if (isTranslate)// 翻译
				return DicTool.getDicList(
						execSqlForList(getSqlSessionTemplate(), statementName,
								parameter));
			else
				return execSqlForList(getSqlSessionTemplate(), statementName,
						parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}

	}

	@SuppressWarnings("unchecked")
	private List execSqlForList(SqlSessionTemplate sqlSessionTemplate,
			String statementName, Object parameter) {
		try {
			return sqlSessionTemplate.selectList(statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	public int deleteBySql(String statementName, Object parameter) {
		try {
			return deleteBySql(getSqlSessionTemplate(), statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	private int deleteBySql(SqlSessionTemplate sqlSessionTemplate,
			String statementName, Object parameter) {
		try {
			return sqlSessionTemplate.delete(statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	public int updateBySql(String statementName, Object parameter) {
		try {
			return updateBySql(getSqlSessionTemplate(), statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	private int updateBySql(SqlSessionTemplate sqlSessionTemplate,
			String statementName, Object parameter) {
		try {
			return sqlSessionTemplate.update(statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@Override
	public Object selectOne(String statementName, Object parameter) {
		try {
			return selectOne(getSqlSessionTemplate(), statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	private Object selectOne(SqlSessionTemplate sqlSessionTemplate,
			String statementName, Object parameter) {
		try {
			return sqlSessionTemplate.selectOne(statementName, parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	protected String getUUID() {
		try {
			// A random UUID without its four hyphens, which always leaves 32 hexadecimal
			// characters.
			return UUID.randomUUID().toString().replace("-", "");
		} catch (Exception e) {
			e.printStackTrace();
			throw new EasyLoanException("数据库底层异常，错误信息："+e.getMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	public List findAll() {
		throw new UnsupportedOperationException();
	}

	/**
	 * 判断对象的某些属性的值在数据库中是否唯一.
	 *
	 * @param uniquePropertyNames
	 *            在POJO里不能重复的属性列表,以逗号分割 如"name,loginid,password"
	 */
	@Override
	public boolean isUnique(E entity, String uniquePropertyNames) {

		// For example, "name,loginid" copies the entity's name and loginid values into a new empty
		// instance and looks up one row matching them. Finding a row means the values are already
		// taken.
		log.debug("isUnique  uniquePropertyNames:{}", uniquePropertyNames);
		String[] feilds = uniquePropertyNames.split(",");
		Object[] feildValues = new Object[feilds.length];
		for (int i = 0; i < feilds.length; i++) {
			// Values are read before the probe instance exists, using the names exactly as given.
			feildValues[i] = ReflectUtils.getter(entity, feilds[i]);
		}
		@SuppressWarnings("unchecked")
		E entity2 = null;
		List filedLst = new ArrayList();
		try {
			// Requires E to have an accessible no-argument constructor. A failure here ends up in
			// the catch block as EasyLoanException.
			entity2 = (E) entity.getClass().newInstance();
			for (int i = 0; i < feilds.length; i++) {
				// Capitalises only the first letter to form the setter property, so "loginid"
				// becomes "Loginid".
				String propName = feilds[i].substring(0, 1).toUpperCase()
						+ feilds[i].substring(1);
				log.debug("propName : {}", propName);
				ReflectUtils.setter(entity2, propName, feildValues[i],
						feildValues[i].getClass());
				// The string that ReflectUtils.getFeild returns for each property becomes one
				// entry of the fileds list passed to getByE.
				String filed = (String) ReflectUtils.getFeild(
						entity2.getClass().getName(), propName);

				filedLst.add(filed);
			}
			if (getByE(entity2, filedLst) != null) {
				return false;
			}
			return true;
		} catch (Exception e) {
			log.warn("判断唯一性失败！");
			throw new EasyLoanException("判断唯一性失败！"+e.getMessage());
		}

	}

	public void flush() {

	}

	/**
	 * Shared by the write paths. Any count of zero or below throws RuntimeErrorException with a
	 * null wrapped Error, and callers' catch blocks turn it into EasyLoanException.
	 */
	private void checkUpdateResult(int affectNum) throws RuntimeErrorException {
		log.info("affectNum---->" + affectNum);
		if (affectNum < 1) {
			throw new RuntimeErrorException(null,
					"update fail! affectNum: " + affectNum);
		}
	}
}
