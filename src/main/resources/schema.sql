-- Schema of the program's tables, run at every start (H2 in Oracle mode).
-- Each part adds the tables its statements read; seed rows only where a job needs configuration.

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

-- Data dictionary: dictionary entries, the dictionaries built from organisations,
-- functions and asset types, the business limits and the loan-use tree
CREATE TABLE IF NOT EXISTS TC_PUB_DICSUB (
  SUBDIC_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  BIGCLASS_CD VARCHAR2(32) NOT NULL,
  SUBDIC_CD VARCHAR2(32) NOT NULL,
  SUBDIC_NAME VARCHAR2(200),
  SUBDIC_VERSION VARCHAR2(10),
  SUBDIC_DESC VARCHAR2(500),
  CREATE_TIME TIMESTAMP,
  UPDATE_TIME TIMESTAMP,
  TRUNC_NO NUMBER(10)
);
CREATE TABLE IF NOT EXISTS TB_SYS_SECURITY_ORGANISATION (
  ORG_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  ORG_NAME VARCHAR2(200)
);
CREATE TABLE IF NOT EXISTS TB_PUB_APPLICATIONCONFIG (
  APP_OP_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  APP_OP_NO VARCHAR2(32),
  APP_OP_NAME VARCHAR2(200),
  APPEND_URL VARCHAR2(500)
);
CREATE TABLE IF NOT EXISTS TB_AST_ASSETTYPE (
  ASSETTYPE_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  ASSETTYPE_NAME VARCHAR2(200)
);
CREATE TABLE IF NOT EXISTS TB_PUB_APPLICATION_LIMIT (
  LIMIT_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  ORG_ID VARCHAR2(32),
  APP_OP_ID VARCHAR2(32),
  LIMIT VARCHAR2(200),
  LIMIT_VALUE VARCHAR2(2000),
  EN_NAME VARCHAR2(100)
);
CREATE TABLE IF NOT EXISTS TB_PUB_LOANUSE (
  LOANUSE_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  PARENT_ID VARCHAR2(32),
  LOANUSE_NAME VARCHAR2(200)
);

-- Product pages: modules, input items and their limit scripts; the event, customer and
-- asset tables of the XADS save test. Products are TB_PUB_APPLICATIONCONFIG rows (APP_OP_ID,
-- APPEND_URL); an item or limit belongs to a product through APP_OP_NO = the product's APP_OP_ID,
-- to a module through MODULE_ID = the module's FUNCTION_ID
CREATE TABLE IF NOT EXISTS TB_PUB_CST_MODULE (
  FUNCTION_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  MODULE_NO VARCHAR2(32),
  MODULE_NAME VARCHAR2(200),
  MODULE_ADDRESS VARCHAR2(500)
);
CREATE TABLE IF NOT EXISTS TB_PUB_CST_INPUTDATAITEM (
  DATAITEM_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  MODULE_ID VARCHAR2(32),
  APP_OP_NO VARCHAR2(32),
  DATAITEM_DESC VARCHAR2(200),
  LINK_TABLE VARCHAR2(100),
  DATAITEM_LINKFIELD VARCHAR2(100),
  INPUTDATA_TYPE VARCHAR2(20),
  ELEMENT_TYPE VARCHAR2(32),
  COMBO_DATASQL VARCHAR2(500),
  ELEMENT_PROP VARCHAR2(500)
);
CREATE TABLE IF NOT EXISTS TB_PUB_CST_ELEMENTLIMIT (
  LIMIT_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  MODULE_ID VARCHAR2(32),
  APP_OP_NO VARCHAR2(32),
  LIMIT_JS VARCHAR2(4000)
);
CREATE TABLE IF NOT EXISTS TB_CSM_EVENT (
  UUID VARCHAR2(32) NOT NULL PRIMARY KEY,
  TRANSACT_NAME VARCHAR2(200),
  CREATE_TIME TIMESTAMP,
  UPDATE_TIME TIMESTAMP,
  TRUNC_NO NUMBER(10)
);
CREATE TABLE IF NOT EXISTS TB_CSM_CUSTOMER (
  CUS_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  CUS_NAME VARCHAR2(200),
  CUS_KIND VARCHAR2(10),
  CUS_CLASS VARCHAR2(10),
  CERTIFICATE_CODE VARCHAR2(50),
  CREATE_TIME TIMESTAMP,
  UPDATE_TIME TIMESTAMP,
  TRUNC_NO NUMBER(10)
);
CREATE TABLE IF NOT EXISTS TB_AST_ASSET (
  ASSET_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  ASSET_NAME CLOB,
  CREATE_TIME TIMESTAMP,
  UPDATE_TIME TIMESTAMP,
  TRUNC_NO NUMBER(10)
);

-- Scoring model page: models, index definitions, the indexes of a model (relations,
-- numbered by RAL_ORDER), score ranges per RULE_ID (INDEX_OPERATOR is a code of the INDEX_OPERATOR
-- dictionary), businesses and their stored index values
CREATE TABLE IF NOT EXISTS TB_PUB_BM_CONF_MODEL (
  MODEL_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  MODEL_NAME VARCHAR2(200)
);
CREATE TABLE IF NOT EXISTS TB_PUB_BM_CONF_INDEX (
  INDEX_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  INDEX_CODE VARCHAR2(32),
  INDEX_NAME VARCHAR2(200),
  INDEX_TYPE VARCHAR2(2),
  INDEX_CAL_TYPE VARCHAR2(2),
  INDEX_DATA_TYPE VARCHAR2(2),
  INDEX_FORMULA VARCHAR2(4000),
  COMBO_DATASQL VARCHAR2(100)
);
CREATE TABLE IF NOT EXISTS TB_PUB_BM_CONF_RELATION (
  REL_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  MODEL_ID VARCHAR2(32),
  INDEX_ID VARCHAR2(32),
  GROUP_ID VARCHAR2(32),
  RAL_ORDER VARCHAR2(10),
  RULE_ID VARCHAR2(32)
);
CREATE TABLE IF NOT EXISTS TB_PUB_BM_CONF_INDEX_RANGE (
  RANGE_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  RULE_ID VARCHAR2(32),
  INDEX_OPERATOR VARCHAR2(10),
  INDEX_RANGE VARCHAR2(200),
  INDEX_MODEL_VALUE NUMBER(10)
);
CREATE TABLE IF NOT EXISTS TB_PUB_BM_BUSINESS (
  RECORD_ID VARCHAR2(32) NOT NULL PRIMARY KEY,
  MODEL_ID VARCHAR2(32),
  CUS_ID VARCHAR2(32)
);
CREATE TABLE IF NOT EXISTS TB_PUB_BM_INDEX_STORE (
  RECORD_ID VARCHAR2(32) NOT NULL,
  REL_ID VARCHAR2(32) NOT NULL,
  INDEX_VALUE VARCHAR2(200),
  INDEX_MODEL_VALUE NUMBER(10),
  PRIMARY KEY (RECORD_ID, REL_ID)
);

-- business dates (work date, batch date and closed flag of each organisation)
CREATE TABLE IF NOT EXISTS TB_SYS_BUSINESS_DATE (
  ORG_CODE   VARCHAR2(32) NOT NULL PRIMARY KEY,
  WORK_DATE  DATE,
  BATCH_DATE DATE,
  TX_CLOSE   VARCHAR2(1)
);

-- ID generation (IDGenerate mapper): ID type rules, named sequences, due bills and repayments
-- One row per segment of an op type's ID, joined in AREA_ORDER. RULE_TYPE DATE (AREA_VALUE = date pattern),
-- SEQ (AREA_VALUE = sequence name; NEED_ORG_CODE 1 = one sequence per organisation), FIXED (the text itself),
-- PROP (AREA_VALUE = key in the caller's map). START_INDEX/END_INDEX cut the value (END_INDEX 0 = no cut),
-- AREA_LENGTH zero-pads it (-1 = no padding).
CREATE TABLE IF NOT EXISTS TB_SYS_M34TYPE_RULE (
  MTYPE_ID VARCHAR2(20) NOT NULL PRIMARY KEY,
  OP_TYPE VARCHAR2(10) NOT NULL,
  AREA_ORDER NUMBER(4) NOT NULL,
  RULE_TYPE VARCHAR2(10) NOT NULL,
  AREA_VALUE VARCHAR2(50),
  NEED_ORG_CODE VARCHAR2(1) DEFAULT '0',
  START_INDEX NUMBER(4) DEFAULT 0,
  END_INDEX NUMBER(4) DEFAULT 0,
  AREA_LENGTH NUMBER(4) DEFAULT -1
);
-- A named sequence is a row: SEQUENCE_NO is the next value it hands out.
CREATE TABLE IF NOT EXISTS TB_SYS_SEQUENCE (
  SEQ_NAME VARCHAR2(100) NOT NULL PRIMARY KEY,
  SEQUENCE_NO NUMBER(18) NOT NULL
);
-- Due bills: DUEBILL_NO is the contract number followed by a two-digit counter per loan.
CREATE TABLE IF NOT EXISTS TB_LON_DUEBILL (
  DUEBILL_NO VARCHAR2(40) NOT NULL PRIMARY KEY,
  LOAN_ID VARCHAR2(40) NOT NULL
);
-- Repayments: PAYDEBT_SEQ is the loan id followed by a two-digit counter.
CREATE TABLE IF NOT EXISTS TB_LON_PAYDEBT (
  PAYDEBT_SEQ VARCHAR2(40) NOT NULL PRIMARY KEY,
  LOAN_ID VARCHAR2(40) NOT NULL
);
-- Seed rules for every op type the code asks for; rows already present are kept as they are.
INSERT INTO TB_SYS_M34TYPE_RULE (MTYPE_ID, OP_TYPE, AREA_ORDER, RULE_TYPE, AREA_VALUE, NEED_ORG_CODE, START_INDEX, END_INDEX, AREA_LENGTH)
SELECT * FROM (VALUES
  ('DP_1', 'DP', 1, 'FIXED', 'DP', '0', 0, 0, -1),
  ('DP_2', 'DP', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('DP_3', 'DP', 3, 'SEQ', 'DP', '0', 0, 0, 6),
  ('ECM_1', 'ECM', 1, 'FIXED', 'ECM', '0', 0, 0, -1),
  ('ECM_2', 'ECM', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('ECM_3', 'ECM', 3, 'SEQ', 'ECM', '0', 0, 0, 6),
  ('D_1', 'D', 1, 'FIXED', 'D', '0', 0, 0, -1),
  ('D_2', 'D', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('D_3', 'D', 3, 'SEQ', 'D', '0', 0, 0, 6),
  ('Z_1', 'Z', 1, 'FIXED', 'Z', '0', 0, 0, -1),
  ('Z_2', 'Z', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('Z_3', 'Z', 3, 'SEQ', 'Z', '0', 0, 0, 6),
  ('C_1', 'C', 1, 'FIXED', 'C', '0', 0, 0, -1),
  ('C_2', 'C', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('C_3', 'C', 3, 'SEQ', 'C', '0', 0, 0, 6),
  ('K_1', 'K', 1, 'FIXED', 'K', '0', 0, 0, -1),
  ('K_2', 'K', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('K_3', 'K', 3, 'SEQ', 'K', '0', 0, 0, 6),
  ('G_1', 'G', 1, 'FIXED', 'G', '0', 0, 0, -1),
  ('G_2', 'G', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('G_3', 'G', 3, 'SEQ', 'G', '0', 0, 0, 6),
  ('H_1', 'H', 1, 'FIXED', 'H', '0', 0, 0, -1),
  ('H_2', 'H', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('H_3', 'H', 3, 'SEQ', 'H', '0', 0, 0, 6),
  ('E_1', 'E', 1, 'FIXED', 'E', '0', 0, 0, -1),
  ('E_2', 'E', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('E_3', 'E', 3, 'SEQ', 'E', '0', 0, 0, 6),
  ('S_1', 'S', 1, 'FIXED', 'S', '0', 0, 0, -1),
  ('S_2', 'S', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('S_3', 'S', 3, 'SEQ', 'S', '0', 0, 0, 6),
  ('T_1', 'T', 1, 'FIXED', 'T', '0', 0, 0, -1),
  ('T_2', 'T', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('T_3', 'T', 3, 'SEQ', 'T', '0', 0, 0, 6),
  ('V_1', 'V', 1, 'FIXED', 'V', '0', 0, 0, -1),
  ('V_2', 'V', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('V_3', 'V', 3, 'SEQ', 'V', '0', 0, 0, 6),
  ('F_1', 'F', 1, 'FIXED', 'F', '0', 0, 0, -1),
  ('F_2', 'F', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('F_3', 'F', 3, 'SEQ', 'F', '0', 0, 0, 6),
  ('GD_1', 'GD', 1, 'FIXED', 'GD', '0', 0, 0, -1),
  ('GD_2', 'GD', 2, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('GD_3', 'GD', 3, 'SEQ', 'GD', '0', 0, 0, 6),
  ('NNI_1', 'NNI', 1, 'PROP', 'appOpkind', '0', 0, 0, -1),
  ('NNI_2', 'NNI', 2, 'PROP', 'interBranch', '0', 0, 0, -1),
  ('NNI_3', 'NNI', 3, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('NNI_4', 'NNI', 4, 'SEQ', 'NNI', '1', 0, 0, 6),
  ('CN_1', 'CN', 1, 'PROP', 'orgCode', '0', 0, 0, -1),
  ('CN_2', 'CN', 2, 'DATE', 'yyyy', '0', 0, 4, -1),
  ('CN_3', 'CN', 3, 'SEQ', 'CN', '1', 0, 0, 6),
  ('AN_1', 'AN', 1, 'PROP', 'orgCode', '0', 0, 0, -1),
  ('AN_2', 'AN', 2, 'PROP', 'assetType', '0', 0, 0, -1),
  ('AN_3', 'AN', 3, 'SEQ', 'AN', '1', 0, 0, 6),
  ('PD_1', 'PD', 1, 'FIXED', 'PD', '0', 0, 0, -1),
  ('PD_2', 'PD', 2, 'PROP', 'orgCode', '0', 0, 0, -1),
  ('PD_3', 'PD', 3, 'DATE', 'yyyyMMdd', '0', 0, 8, -1),
  ('PD_4', 'PD', 4, 'SEQ', 'PD', '1', 0, 0, 6)
) V WHERE NOT EXISTS (SELECT 1 FROM TB_SYS_M34TYPE_RULE R WHERE R.MTYPE_ID = V.C1);

-- rule engine
-- check messages (BascErrManagerImp.insertMsg; also an ErrTable of ErrManagerImpl)
CREATE TABLE IF NOT EXISTS PL_RULE_CHECKEDINFO (
  ERRCODE VARCHAR2(32),
  ERRMSG VARCHAR2(2000),
  ERRTYPE VARCHAR2(32),
  RULENAME VARCHAR2(200),
  APPID VARCHAR2(32),
  COLDATE VARCHAR2(20),
  FINANCIALCODE VARCHAR2(32),
  USERID VARCHAR2(32),
  CHECKEDTIME VARCHAR2(30),
  MESSAGETYPE VARCHAR2(20)
);
-- working-capital contract ledger, read by rule RCON_0004
CREATE TABLE IF NOT EXISTS TB_CON_LDZJ (
  CONTRACT_ID VARCHAR2(32) NOT NULL PRIMARY KEY
);
