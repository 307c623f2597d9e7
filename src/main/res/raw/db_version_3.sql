-- 数据库版本 3：融资信息表（OnlineFinanceDao）
-- DatabaseHelper.loadSql 以 ";" 加换行拆分语句

CREATE TABLE IF NOT EXISTS FinancingBaseInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    Brand TEXT,
    BrandId TEXT,
    CarModel TEXT,
    CarModelId TEXT,
    Manufacturer TEXT,
    ManufacturerId TEXT,
    CarPrice TEXT,
    CarTypeId TEXT,
    CarTypeName TEXT,
    FinanceArrayTime TEXT,
    IsFinanceGouZhiShui TEXT,
    IsGouZhiShui TEXT,
    IsFinanceGPS TEXT,
    GouZhiShui TEXT,
    FinanceId TEXT,
    GuidePrice TEXT,
    IsOperate TEXT,
    PledgeCity TEXT,
    FinanceName TEXT,
    FinancingTime TEXT,
    IsGPSPrices TEXT,
    GPSPrice TEXT,
    Status TEXT,
    ProductId TEXT,
    ProductCase TEXT,
    SeatNum TEXT,
    Volume TEXT,
    Tonnage TEXT
);

CREATE TABLE IF NOT EXISTS FinacingInsuranceInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    ThirdInsurance TEXT,
    DriverInsurance TEXT,
    GlassInsurance TEXT,
    ScratchesInsurance TEXT,
    FinacingYanBaoPrice TEXT,
    PassengerInsurance TEXT,
    Status TEXT,
    IsSpecifiedInsurance TEXT,
    IsScratchesNDI TEXT,
    FinacingYanBaoName TEXT,
    IsFianceingXianfengWeiShi TEXT,
    XianfengWeiShi TEXT,
    IsFinacingInsurance TEXT,
    IsPersonNDI TEXT,
    IsFinacingYanBao TEXT,
    IsShowYanBao TEXT
);

CREATE TABLE IF NOT EXISTS InsuranceCost (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    CarTax TEXT,
    CommercialInsurance TEXT,
    CompulsoryInsurance TEXT,
    FinancingYanBao TEXT,
    GpsPrices TEXT,
    GouZhiShui TEXT,
    XianFengWeiShi TEXT,
    Status TEXT
);

CREATE TABLE IF NOT EXISTS FinancingCostInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    DownPaymentRate TEXT,
    DownPayment TEXT,
    TailPaymentRate TEXT,
    TailPayment TEXT,
    FinancingAmount TEXT,
    InstalmentServiceCharge TEXT,
    Status TEXT,
    ServiceChargeRate TEXT,
    ServiceCharge TEXT,
    CashDepositRate TEXT,
    CashDeposit TEXT,
    TotalFinancingMoney TEXT,
    IsRenShen TEXT,
    RenShenMoney TEXT,
    RenShenRate TEXT
);

CREATE TABLE IF NOT EXISTS FinancingOtherInfo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ClientId TEXT,
    SalesManager TEXT,
    SalesManagerId TEXT,
    FPMarketingAssistant TEXT,
    FPMarketingAssistantId TEXT,
    ReimbursementBank TEXT,
    RepaymentAccount TEXT,
    AccountName TEXT,
    Status TEXT,
    IsCreditInvestigation TEXT,
    Remark TEXT
);
