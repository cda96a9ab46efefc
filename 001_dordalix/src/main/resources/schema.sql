-- Schema of the program's tables, run at every start (H2 in Oracle mode).
-- Each part adds the tables its statements read; seed rows only where a job needs configuration.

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
