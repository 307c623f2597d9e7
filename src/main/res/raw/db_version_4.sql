-- 数据库版本 4：搜索历史表（SearchHistoryDao、SearchCommunicationHistoryDao；Config.TABLE_ICBC_CARD_LIST）
-- DatabaseHelper.loadSql 以 ";" 加换行拆分语句

CREATE TABLE IF NOT EXISTS HetongSearchHistory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    searchName TEXT
);

CREATE TABLE IF NOT EXISTS CommunicationSearchHistory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    searchName TEXT
);

CREATE TABLE IF NOT EXISTS BackMoneySearchHistory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    searchName TEXT
);

CREATE TABLE IF NOT EXISTS goutongSearchHistory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    searchName TEXT
);

CREATE TABLE IF NOT EXISTS ICBCCardSearchHistory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    searchName TEXT
);
