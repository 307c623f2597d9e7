-- 数据库版本 2：在线申请资料表（OnlineApplyDao）
-- DatabaseHelper.loadSql 以 ";" 加换行拆分语句

CREATE TABLE IF NOT EXISTS ClientBaseInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    Creator TEXT,
    Name TEXT,
    Gender TEXT,
    CertificateType TEXT,
    CertificateCode TEXT,
    MobilePhone TEXT,
    Telephone TEXT,
    MarryStatus TEXT,
    HuKouType TEXT,
    Education TEXT,
    HasHouse TEXT,
    CarUseFor TEXT,
    hasDrivingLicense TEXT,
    CarUseCity TEXT,
    Birthday TEXT,
    Date TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS ClientJobInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    Company TEXT,
    CompanyProperty TEXT,
    IndustryInvolved TEXT,
    Job TEXT,
    Title TEXT,
    WorkingLife TEXT,
    CompanyLocation TEXT,
    CompanyPhone TEXT,
    CompanyAddress TEXT,
    Salary TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS ClientAddressInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    LivingTime TEXT,
    LivingSituation TEXT,
    LivingLocation TEXT,
    LivingAddress TEXT,
    HouseType TEXT,
    HouseLocation TEXT,
    HouseArea TEXT,
    HouseMortgage TEXT,
    HuKouLocation TEXT,
    HuKouAddress TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS EmergencyContact (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    SerialCode TEXT,
    ContactName TEXT,
    ContactPhone TEXT,
    ContactAddress TEXT,
    Relationship TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS SpouseInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    Name TEXT,
    MobilePhone TEXT,
    CertificateType TEXT,
    CertificateCode TEXT,
    Company TEXT,
    Job TEXT,
    CompanyPhone TEXT,
    CompanyAddress TEXT,
    Salary TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS PersonInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    PersonType TEXT,
    Relationship TEXT,
    Name TEXT,
    Sex TEXT,
    CertificateType TEXT,
    CertificateCode TEXT,
    MobilePhone TEXT,
    MaritalStatus TEXT,
    HuKouType TEXT,
    Job TEXT,
    Company TEXT,
    CompanyPhone TEXT,
    LivingTime TEXT,
    LivingSituation TEXT,
    LivingLocation TEXT,
    LivingAddress TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS DrivingLicenseInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT
);

CREATE TABLE IF NOT EXISTS AttachedFilesInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    ClientFileId TEXT,
    DBRFileId TEXT,
    GSRFileId TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS AttachedFiles (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    FileId TEXT,
    FileInfoId TEXT,
    FileType TEXT,
    FileComment TEXT,
    IsMust TEXT,
    IsPhotoFixed TEXT,
    PhotoNum TEXT
);

CREATE TABLE IF NOT EXISTS AttachedFileList (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    FileId TEXT,
    FileName TEXT,
    FilePath TEXT,
    FileUrl TEXT,
    HasUpload TEXT
);
