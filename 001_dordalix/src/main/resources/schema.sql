-- Schema of the program's tables, run at every start (H2 in Oracle mode).
-- Each part adds the tables its statements read; seed rows only where a job needs configuration.

-- business dates (work date, batch date and closed flag of each organisation)
CREATE TABLE IF NOT EXISTS TB_SYS_BUSINESS_DATE (
  ORG_CODE   VARCHAR2(32) NOT NULL PRIMARY KEY,
  WORK_DATE  DATE,
  BATCH_DATE DATE,
  TX_CLOSE   VARCHAR2(1)
);

-- menu administration (SecurityMenus)
CREATE TABLE IF NOT EXISTS SECURITY_MENUS (
  MENU_ID     VARCHAR2(32) NOT NULL PRIMARY KEY,
  MENU_CD     VARCHAR2(32),
  MENU_NAME   VARCHAR2(200),
  PARENT_ID   VARCHAR2(32),
  PARENT_CD   VARCHAR2(32),
  PARENT_NAME VARCHAR2(200),
  MENU_LEVEL  VARCHAR2(4),
  CREATE_TIME TIMESTAMP,
  UPDATE_TIME TIMESTAMP,
  DELFLAG     VARCHAR2(6),
  TRUNC_NO    NUMBER(10),
  MENU_URL    VARCHAR2(200),
  MENU_TARGET VARCHAR2(10)
);
