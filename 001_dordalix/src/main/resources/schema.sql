-- Schema of the program's tables, run at every start (H2 in Oracle mode).
-- Each part adds the tables its statements read; seed rows only where a job needs configuration.

-- business dates (work date, batch date and closed flag of each organisation)
CREATE TABLE IF NOT EXISTS TB_SYS_BUSINESS_DATE (
  ORG_CODE   VARCHAR2(32) NOT NULL PRIMARY KEY,
  WORK_DATE  DATE,
  BATCH_DATE DATE,
  TX_CLOSE   VARCHAR2(1)
);
